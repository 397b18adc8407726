package app.sync.tasks;

import event.DeviceEvent;

import io.realm.RealmQuery;
import io.realm.r0_2;

import java.util.function.Consumer;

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

/**
 * Removes one device's access to the scope, and removes the device itself once no access entry in
 * any scope refers to it.
 */
public final class RemoveDeviceConsumer implements Consumer {
    public final ItemScopeRepository repository;
    public final io.realm.u0_2 sourceRealm;
    public final OperationScope scope;
    public final io.realm.u0_2 realm;
    public final boolean markOnline;

    public RemoveDeviceConsumer(ItemScopeRepository repository, io.realm.u0_2 sourceRealm, OperationScope scope, io.realm.u0_2 realm, boolean markOnline) {
        this.repository = repository;
        this.sourceRealm = sourceRealm;
        this.scope = scope;
        this.realm = realm;
        this.markOnline = markOnline;
    }

    @Override
    public final void accept(Object obj) {
        String deviceUuid = (String) obj;
        ItemScopeRepository repository = this.repository;
        // Access entries for this device and scope are read from sourceRealm, not from the
        // transaction's realm.
        RealmQuery accessQuery = this.sourceRealm.q0(AccessList.class);
        accessQuery.e("device.uuid", deviceUuid);
        accessQuery.a.d();
        OperationScope operationScope = this.scope;
        accessQuery.e("operationScope.uuid", operationScope.getUuid());
        r0_2 accessEntries = accessQuery.f();
        String type = operationScope.getType();
        io.realm.u0_2 realm = this.realm;
        // ITEM and ENTERPRISE scopes take neither branch and go straight to the final device
        // check.
        if (!type.equals("ENTERPRISE_SHARED_FOLDER")) {
            if (type.equals("PERSONAL")) {
                accessEntries.a();
                RealmQuery userQuery = realm.q0(User.class);
                userQuery.e("uuid", operationScope.getTargetUuid());
                // A missing user is skipped; otherwise its lastUpdated moves to now.
                User user = (User) userQuery.g();
                if (this.markOnline) {
                    ((Device) RealmQueries.queryWhereEqual(realm, Device.class, "uuid", deviceUuid)).setOnline(true);
                }
                if (user != null) {
                    user.setLastUpdated(System.currentTimeMillis());
                    realm.k0(user);
                }
            }
        } else {
            String targetUuid = operationScope.getTargetUuid();
            // The whole folder is dropped only when the removed device is this one. Any other
            // device loses just its entry for this scope.
            if (repository.session.getDeviceUuid().equals(deviceUuid)) {
                // this device left the shared folder: drop everything stored for it
                RealmQuery workspaceQuery = realm.q0(Workspace.class);
                // Order matters: these four queries reach the folder through userItem.folderItem,
                // so they run before UserItem and FolderItem go.
                workspaceQuery.e("userItem.folderItem.uuid", targetUuid);
                workspaceQuery.f().a();
                RealmQuery tagQuery = realm.q0(Tag.class);
                tagQuery.e("userItem.folderItem.uuid", targetUuid);
                tagQuery.f().a();
                RealmQuery userLinkQuery = realm.q0(UserLink.class);
                userLinkQuery.e("userItem.folderItem.uuid", targetUuid);
                userLinkQuery.f().a();
                RealmQuery twofaQuery = realm.q0(UserTwofa.class);
                twofaQuery.e("userItem.folderItem.uuid", targetUuid);
                twofaQuery.f().a();
                RealmQuery userItemQuery = realm.q0(UserItem.class);
                userItemQuery.e("folderItem.uuid", targetUuid);
                userItemQuery.f().a();
                RealmQuery folderItemQuery = realm.q0(FolderItem.class);
                folderItemQuery.e("uuid", targetUuid);
                folderItemQuery.f().a();
                // Covers every device's entry for this scope, not only this device's.
                RealmQuery scopeAccessQuery = realm.q0(AccessList.class);
                scopeAccessQuery.e("operationScope.uuid", operationScope.getUuid());
                scopeAccessQuery.f().a();
                RealmQuery scopeQuery = realm.q0(OperationScope.class);
                scopeQuery.e("uuid", operationScope.getUuid());
                scopeQuery.f().a();
                // Posted after the deletions, carrying the folder's target uuid.
                DeviceEvent deviceEvent = new DeviceEvent(operationScope.getTargetUuid(), true);
                repository.eventBus.post(deviceEvent);
            } else {
                RealmQuery deviceAccessQuery = realm.q0(AccessList.class);
                deviceAccessQuery.e("device.uuid", deviceUuid);
                deviceAccessQuery.a.d();
                deviceAccessQuery.e("operationScope.uuid", operationScope.getUuid());
                deviceAccessQuery.f().a();
            }
        }
        // remove the device once no access entry refers to it anymore
        RealmQuery remainingQuery = realm.q0(AccessList.class);
        remainingQuery.e("device.uuid", deviceUuid);
        // Checks across all scopes, so a device still listed in another scope stays.
        if (remainingQuery.f().isEmpty()) {
            RealmQuery deviceQuery = realm.q0(Device.class);
            deviceQuery.e("uuid", deviceUuid);
            deviceQuery.f().a();
        }
    }
}
