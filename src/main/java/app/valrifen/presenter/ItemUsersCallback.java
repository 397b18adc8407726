/*
 * Socket callback that turns a users response into a ShareItemEvent for one item and posts it on
 * the presenter's event bus. call reads the first argument as a JSONObject and builds SharedUser
 * objects with their SharedDevice lists. It takes the item's permissions, or a default owner-only
 * entry, and fills the builder with users, company, item UUID and item JSON. A JSONException
 * anywhere in this drops the event silently.
 */
package app.valrifen.presenter;

import app.valrifen.events.ShareItemEvent;
import app.sharing.SharedUser;
import app.sharing.devices.SharedDevice;
import app.socket.SocketClient;
import app.socket.events.SocketEvents;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ItemUsersCallback implements SocketEvents.EventCallback {
    public final MykiPresenter owner;
    public final JSONObject itemJson;
    public final String companyUuid;
    public final String itemUuid;

    /**
     * Argument order is companyUuid then itemUuid, the reverse of UsersPermissionsCallback.
     */
    public ItemUsersCallback(MykiPresenter mykiPresenter, String companyUuid, String itemUuid, JSONObject itemJson) {
        this.owner = mykiPresenter;
        this.itemJson = itemJson;
        this.companyUuid = companyUuid;
        this.itemUuid = itemUuid;
    }

    @Override // app.socket.events.SocketEvents.EventCallback
    public final void call(Object[] args) {
        MykiPresenter mykiPresenter = this.owner;
        mykiPresenter.getClass();
        SocketClient.ArgsGuard.requireArgs(args);
        try {
            JSONObject response = (JSONObject) args[0];
            ArrayList users = new ArrayList();
            // optJSONArray yields null when "users" is absent, and length() on it then throws a
            // NullPointerException that the JSONException catch does not handle. The same holds
            // for a user without "devices".
            JSONArray usersArray = response.optJSONArray("users");
            for (int i = 0; i < usersArray.length(); i++) {
                JSONObject userJson = usersArray.getJSONObject(i);
                SharedUser sharedUser = new SharedUser();
                // optString turns absent fields into empty strings rather than failing, so partly
                // filled users are still included.
                sharedUser.uuid = userJson.optString("uuid");
                sharedUser.id = userJson.optString("id");
                sharedUser.email = userJson.optString("email");
                sharedUser.firstName = userJson.optString("firstName");
                sharedUser.lastName = userJson.optString("lastName");
                JSONArray devicesArray = userJson.optJSONArray("devices");
                ArrayList devices = new ArrayList();
                for (int j = 0; j < devicesArray.length(); j++) {
                    SharedDevice sharedDevice = new SharedDevice();
                    JSONObject deviceJson = devicesArray.getJSONObject(j);
                    sharedDevice.uuid = deviceJson.optString("uuid");
                    sharedDevice.name = deviceJson.optString("name");
                    sharedDevice.os = deviceJson.optString("os");
                    sharedDevice.publicKi = deviceJson.optString("publicKi");
                    sharedDevice.lastSync = deviceJson.optString("lastSync");
                    devices.add(sharedDevice);
                }
                sharedUser.devices = devices;
                users.add(sharedUser);
            }
            JSONObject itemJson = this.itemJson;
            JSONArray permissions = itemJson.optJSONArray("permissions");
            // When the item has no permissions, a single user entry for the current session user
            // with access level 4 is used. That entry goes only into the event and is not written
            // back into itemJson.
            if (permissions == null) {
                permissions = new JSONArray();
                JSONObject permission = new JSONObject();
                permission.put("type", "user");
                permission.put("uuid", mykiPresenter.session.getUserUuid());
                permission.put("accessLevel", 4);
                permissions.put(permission);
            }
            ShareItemEvent.Builder builder = new ShareItemEvent.Builder();
            builder.users = users;
            String companyUuid = this.companyUuid;
            // These NullPointerExceptions are not JSONExceptions, so they escape call instead of
            // being swallowed.
            if (companyUuid == null) {
                throw new NullPointerException("Null companyUuid");
            }
            builder.companyUuid = companyUuid;
            builder.permissions = permissions;
            String itemUuid = this.itemUuid;
            if (itemUuid == null) {
                throw new NullPointerException("Null itemUuid");
            }
            builder.itemUuid = itemUuid;
            builder.itemJson = itemJson;
            ShareItemEvent event = builder.build();
            mykiPresenter.eventBus.post(event);
        } catch (JSONException unused) {
        }
    }
}
