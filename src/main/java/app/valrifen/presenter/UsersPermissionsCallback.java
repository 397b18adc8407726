/*
 * Socket callback that parses the users and their devices from the first argument and enriches the
 * item JSON with locally stored twofa and workspace data. It then posts a ShareItemEvent on the
 * presenter's event bus. The twofa and workspace are looked up in the presenter's repository by
 * itemUuid, and permissions fall back to a single owner entry for the session user. A
 * JSONException in parsing or enrichment ends call without posting.
 */
package app.valrifen.presenter;

import app.model.UserTwofa;
import app.model.Workspace;
import app.valrifen.events.ShareItemEvent;
import app.sharing.SharedUser;
import app.sharing.devices.SharedDevice;
import app.socket.SocketClient;
import app.socket.events.SocketEvents;
import app.sync.tasks.DatabaseModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class UsersPermissionsCallback implements SocketEvents.EventCallback {
    public final MykiPresenter owner;
    public final String itemUuid;
    public final JSONObject itemJson;
    public final String companyUuid;

    /**
     * Unlike ItemUsersCallback, this constructor takes itemUuid before companyUuid.
     */
    public UsersPermissionsCallback(MykiPresenter mykiPresenter, String itemUuid, String companyUuid, JSONObject itemJson) {
        this.owner = mykiPresenter;
        this.itemUuid = itemUuid;
        this.itemJson = itemJson;
        this.companyUuid = companyUuid;
    }

    @Override // app.socket.events.SocketEvents.EventCallback
    public final void call(Object[] args) {
        MykiPresenter mykiPresenter = this.owner;
        DatabaseModel databaseModel = mykiPresenter.repository;
        SocketClient.ArgsGuard.requireArgs(args);
        try {
            JSONObject response = (JSONObject) args[0];
            ArrayList unusedList = new ArrayList();
            ArrayList users = new ArrayList();
            // A missing "users" array, or a user without "devices", makes length() throw a
            // NullPointerException that neither catch handles.
            JSONArray usersArray = response.optJSONArray("users");
            for (int i = 0; i < usersArray.length(); i++) {
                JSONObject userJson = usersArray.getJSONObject(i);
                SharedUser sharedUser = new SharedUser();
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
            String itemUuid = this.itemUuid;
            // The enrichment writes into the itemJson object given to the constructor, so the
            // caller's object carries the added keys afterwards.
            UserTwofa twofa = databaseModel.findTwofa(itemUuid);
            JSONObject itemJson = this.itemJson;
            try {
                if (twofa != null) {
                    // When a twofa is stored, both its JSON form and its auth token are added,
                    // replacing any existing "twofa" and "twoFactAuthToken" values.
                    itemJson.put("twofa", twofa.toJson()).put("twoFactAuthToken", twofa.getAuthToken());
                }
                Workspace workspace = databaseModel.findWorkspace(itemUuid);
                if (workspace != null) {
                    // Password and additional info come from the workspace only when the item JSON
                    // lacks them, so values already supplied by the caller win. For example, an
                    // item with "password" but no "additionalInfo" gets only the workspace note.
                    if (!itemJson.has("password")) {
                        itemJson.put("password", workspace.getSourceKey());
                    }
                    if (!itemJson.has("additionalInfo")) {
                        itemJson.put("additionalInfo", workspace.getNote());
                    }
                }
                // Read after enrichment from the same object. A missing array becomes one user
                // entry with access level 4 for the session user, used only in the event.
                JSONArray permissions = this.itemJson.optJSONArray("permissions");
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
                // These NullPointerExceptions are outside both JSONException catches and propagate
                // to the caller.
                if (companyUuid == null) {
                    throw new NullPointerException("Null companyUuid");
                }
                builder.companyUuid = companyUuid;
                builder.permissions = permissions;
                if (itemUuid == null) {
                    throw new NullPointerException("Null itemUuid");
                }
                builder.itemUuid = itemUuid;
                if (itemJson == null) {
                    throw new NullPointerException("Null itemJO");
                }
                builder.itemJson = itemJson;
                ShareItemEvent event = builder.build();
                mykiPresenter.eventBus.post(event);
            } catch (JSONException unused) {
            }
        } catch (JSONException unused) {
        }
    }
}
