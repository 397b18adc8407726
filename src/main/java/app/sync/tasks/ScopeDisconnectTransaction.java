/*
 * Removes local data when a device leaves an operation scope, all in one write transaction. A
 * personal scope deletes the given session results, may mark the named device trusted, and
 * refreshes the target user's timestamp. An enterprise shared folder either drops only another
 * device's access list for the scope or, when the leaving device is this one, deletes all folder
 * data and posts a device event. Every path ends by removing the device if it has no access lists
 * left, including scope types that neither branch matches.
 */
package app.sync.tasks;

import app.model.AccessList;
import app.model.Device;
import app.model.FolderItem;
import app.model.OperationScope;
import app.model.Tag;
import app.model.User;
import app.model.UserItem;
import app.model.UserLink;
import app.model.UserTwofa;
import app.model.Workspace;
import app.valrifen.presenter.RealmQueries;
import event.DeviceEvent;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

public final class ScopeDisconnectTransaction implements Realm.Transaction {
    public final ItemScopeRepository cleaner;
    public final OperationScope scope;
    public final RealmResults session;
    public final boolean isLocal;
    public final String deviceId;

    public ScopeDisconnectTransaction(ItemScopeRepository cleaner, OperationScope scope, RealmResults session, boolean isLocal, String deviceId) {
        this.cleaner = cleaner;
        this.scope = scope;
        this.session = session;
        this.isLocal = isLocal;
        this.deviceId = deviceId;
    }

    @Override
    public final void execute(Realm context) {
        ItemScopeRepository cleaner = this.cleaner;
        OperationScope operationScope = scope;
        String type = operationScope.getType();
        String deviceId = this.deviceId;
        // Scope types other than these two skip straight to the final device check.
        if (!type.equals("ENTERPRISE_SHARED_FOLDER")) {
            if (type.equals("PERSONAL")) {
                session.deleteAllFromRealm();
                RealmQuery query = context.where(User.class);
                query.equalTo("uuid", operationScope.getTargetUuid());
                User user = (User) query.findFirst();
                if (isLocal) {
                    ((Device) RealmQueries.findFirst(context, Device.class, "uuid", deviceId)).setTrusted(true);
                }
                if (user != null) {
                    user.setLastUpdated(System.currentTimeMillis());
                    context.copyToRealmOrUpdate(user);
                }
            }
        } else {
            String targetUuid = operationScope.getTargetUuid();
            if (!cleaner.session.getDeviceUuid().equals(deviceId)) {
                // another device left the folder: drop only its access for this scope
                RealmQuery query = context.where(AccessList.class);
                query.equalTo("device.uuid", deviceId);
                query.and();
                query.equalTo("operationScope.uuid", operationScope.getUuid());
                query.findAll().deleteAllFromRealm();
            } else {
                // this device left the folder: remove everything stored for it
                context.where(Workspace.class).equalTo("userItem.folderItem.uuid", targetUuid).findAll().deleteAllFromRealm();
                context.where(Tag.class).equalTo("userItem.folderItem.uuid", targetUuid).findAll().deleteAllFromRealm();
                context.where(UserLink.class).equalTo("userItem.folderItem.uuid", targetUuid).findAll().deleteAllFromRealm();
                context.where(UserTwofa.class).equalTo("userItem.folderItem.uuid", targetUuid).findAll().deleteAllFromRealm();
                // Rows reached through userItem.folderItem are deleted before the user items, and
                // user items before the folder, because each query follows a link that would no
                // longer match once its target row is gone. Access lists are deleted before the
                // scope for the same reason.
                context.where(UserItem.class).equalTo("folderItem.uuid", targetUuid).findAll().deleteAllFromRealm();
                context.where(FolderItem.class).equalTo("uuid", targetUuid).findAll().deleteAllFromRealm();
                context.where(AccessList.class).equalTo("operationScope.uuid", operationScope.getUuid()).findAll().deleteAllFromRealm();
                context.where(OperationScope.class).equalTo("uuid", operationScope.getUuid()).findAll().deleteAllFromRealm();
                // The event is posted before execute returns, so listeners may see it before these
                // deletions are committed.
                DeviceEvent event = new DeviceEvent(operationScope.getTargetUuid(), true);
                cleaner.eventBus.post(event);
            }
        }
        // a device without any remaining access is removed as well
        RealmQuery accessQuery = context.where(AccessList.class);
        accessQuery.equalTo("device.uuid", deviceId);
        // In the self-leave branch every access list of the scope was just deleted, so the device
        // is removed here unless it still has access in some other scope.
        if (accessQuery.findAll().isEmpty()) {
            RealmQuery deviceQuery = context.where(Device.class);
            deviceQuery.equalTo("uuid", deviceId);
            deviceQuery.findAll().deleteAllFromRealm();
        }
    }
}
