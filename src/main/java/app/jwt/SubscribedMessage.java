package app.jwt;

import app.model.Device;
import app.model.DeviceKey;
import app.model.User;
import app.sync.tasks.ItemScopeRepository;
import app.sync.tasks.SyncItemConsumer;

import io.realm.Realm;
import io.realm.RealmList;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler of subscribe / subscribed: a device (with its keys and user) that joins or leaves the
 * scope, and its role there. Consuming it stores the device and user and its access list of the
 * scope.
 */
public final class SubscribedMessage implements JwtConverter {
    /** The message type ("sharedFolderCreationPermission", ...). */
    public String permission;
    /** The role uuid of the device in the scope. */
    public String label;
    public boolean folderCreator;
    public boolean subscribed;
    public Device device;
    public RealmList<DeviceKey> keys;
    public User user;

    public SubscribedMessage() {
    }

    public SubscribedMessage(Device device, boolean subscribed) {
        this(device, subscribed, null);
    }

    public SubscribedMessage(Device device, boolean subscribed, String roleUuid) {
        this.device = device;
        this.subscribed = subscribed;
        this.label = roleUuid;
        if (device != null) {
            this.keys = device.keys;
            this.user = device.user;
        }
    }

    public void setType(String type) {
        this.permission = type;
    }

    public void setRoleUuid(String roleUuid) {
        this.label = roleUuid;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public void setUser(User user) {
        this.user = user;
    }

    @Override
    public long consume(ItemScopeRepository repository, JwtClaims claims, boolean local, EventBus eventBus) {
        if (device != null) {
            Realm realm = repository.openRealm(claims.scope);
            realm.executeTransaction(r -> new SyncItemConsumer(r, r, claims.scope, new ArrayList<>()).accept(this));
            realm.close();
        }
        return Long.MAX_VALUE;
    }

    @Override
    public JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", permission);
        json.put("roleUuid", label);
        json.put("folderCreator", folderCreator);
        if (device != null) {
            json.put("uuid", device.deviceUuid);
            json.put("name", device.name);
            json.put("os", device.os);
            json.put("platform", device.platform);
            json.put("subscribed", subscribed);
            JSONArray encryptionKeys = new JSONArray();
            if (keys != null) {
                for (DeviceKey key : keys) {
                    encryptionKeys.put(new JSONObject().put("encryptionKey", key.encryptionKey).put("type", key.type));
                }
            }
            json.put("encryptionKeys", encryptionKeys);
            JSONObject userJson = new JSONObject();
            if (user != null) {
                userJson.put("userUuid", user.uuid);
                userJson.put("userId", user.id);
                userJson.put("firstName", user.firstName);
                userJson.put("lastName", user.lastName);
                userJson.put("phoneNumber", user.phoneNumber);
                userJson.put("email", user.email);
            }
            json.put("user", userJson);
        }
        return json;
    }
}
