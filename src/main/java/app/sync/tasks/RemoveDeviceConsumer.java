/*
 * Removes one device from one operation scope, running per device uuid inside a write transaction
 * on realm, while the device's access entries are looked up in sourceRealm. A personal scope drops
 * those entries and refreshes the target user. A shared folder either tears down all local data of
 * the folder, when the device is this one, or drops only that device's entries. Any other type
 * removes nothing there. The device record is then deleted if no access entry still refers to it.
 */
package app.sync.tasks;

import io.realm.Realm;
import event.DeviceEvent;

import io.realm.RealmQuery;
import io.realm.RealmResults;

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

public final class RemoveDeviceConsumer implements Consumer {
    public final ItemScopeRepository repository;
    public final Realm sourceRealm;
    public final OperationScope scope;
    public final Realm realm;
    public final boolean markOnline;

    public RemoveDeviceConsumer(ItemScopeRepository repository, Realm sourceRealm, OperationScope scope, Realm realm, boolean markOnline) {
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
        RealmQuery accessQuery = this.sourceRealm.where(AccessList.class);
        accessQuery.equalTo("device.uuid", deviceUuid);
        accessQuery.and();
        OperationScope operationScope = this.scope;
        accessQuery.equalTo("operationScope.uuid", operationScope.getUuid());
        // Entries from sourceRealm, used and deleted only for a personal scope.
        RealmResults accessEntries = accessQuery.findAll();
        String type = operationScope.getType();
        Realm realm = this.realm;
        if (!type.equals("ENTERPRISE_SHARED_FOLDER")) {
            if (type.equals("PERSONAL")) {
                accessEntries.deleteAllFromRealm();
                RealmQuery userQuery = realm.where(User.class);
                userQuery.equalTo("uuid", operationScope.getTargetUuid());
                User user = (User) userQuery.findFirst();
                // Runs before the final check, so a device marked online here is still deleted
                // below if none of its entries remain.
                if (this.markOnline) {
                    ((Device) RealmQueries.queryWhereEqual(realm, Device.class, "uuid", deviceUuid)).setOnline(true);
                }
                // A missing user is skipped; otherwise it is stamped with the current time and
                // written back.
                if (user != null) {
                    user.setLastUpdated(System.currentTimeMillis());
                    realm.copyToRealmOrUpdate(user);
                }
            }
        } else {
            String targetUuid = operationScope.getTargetUuid();
            if (repository.session.getDeviceUuid().equals(deviceUuid)) {
                // this device left the shared folder: drop everything stored for it
                RealmQuery workspaceQuery = realm.where(Workspace.class);
                // Items are deleted through their userItem.folderItem link before the UserItems,
                // and the UserItems before the FolderItem. Removing a link target first would stop
                // the later queries from matching and leave rows behind.
                workspaceQuery.equalTo("userItem.folderItem.uuid", targetUuid);
                workspaceQuery.findAll().deleteAllFromRealm();
                RealmQuery tagQuery = realm.where(Tag.class);
                tagQuery.equalTo("userItem.folderItem.uuid", targetUuid);
                tagQuery.findAll().deleteAllFromRealm();
                RealmQuery userLinkQuery = realm.where(UserLink.class);
                userLinkQuery.equalTo("userItem.folderItem.uuid", targetUuid);
                userLinkQuery.findAll().deleteAllFromRealm();
                RealmQuery twofaQuery = realm.where(UserTwofa.class);
                twofaQuery.equalTo("userItem.folderItem.uuid", targetUuid);
                twofaQuery.findAll().deleteAllFromRealm();
                RealmQuery userItemQuery = realm.where(UserItem.class);
                userItemQuery.equalTo("folderItem.uuid", targetUuid);
                userItemQuery.findAll().deleteAllFromRealm();
                RealmQuery folderItemQuery = realm.where(FolderItem.class);
                folderItemQuery.equalTo("uuid", targetUuid);
                folderItemQuery.findAll().deleteAllFromRealm();
                // Access entries match through operationScope.uuid, so they go before the scope
                // row itself.
                RealmQuery scopeAccessQuery = realm.where(AccessList.class);
                scopeAccessQuery.equalTo("operationScope.uuid", operationScope.getUuid());
                scopeAccessQuery.findAll().deleteAllFromRealm();
                RealmQuery scopeQuery = realm.where(OperationScope.class);
                scopeQuery.equalTo("uuid", operationScope.getUuid());
                scopeQuery.findAll().deleteAllFromRealm();
                // Posted from inside the still open transaction, so it is sent before the
                // deletions commit.
                DeviceEvent deviceEvent = new DeviceEvent(operationScope.getTargetUuid(), true);
                repository.eventBus.post(deviceEvent);
            } else {
                // Another device left, so only its own entries for this scope are removed and the
                // folder data stays.
                RealmQuery deviceAccessQuery = realm.where(AccessList.class);
                deviceAccessQuery.equalTo("device.uuid", deviceUuid);
                deviceAccessQuery.and();
                deviceAccessQuery.equalTo("operationScope.uuid", operationScope.getUuid());
                deviceAccessQuery.findAll().deleteAllFromRealm();
            }
        }
        // remove the device once no access entry refers to it anymore
        RealmQuery remainingQuery = realm.where(AccessList.class);
        remainingQuery.equalTo("device.uuid", deviceUuid);
        // Counts entries across all scopes, so a device still subscribed elsewhere is kept.
        if (remainingQuery.findAll().isEmpty()) {
            RealmQuery deviceQuery = realm.where(Device.class);
            deviceQuery.equalTo("uuid", deviceUuid);
            deviceQuery.findAll().deleteAllFromRealm();
        }
    }
}
