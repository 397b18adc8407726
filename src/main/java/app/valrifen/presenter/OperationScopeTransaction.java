/*
 * Realm transaction that links every operation scope copied from the realm to the device whose
 * uuid is itemUuid. For each scope it adds one subscribed access list, saves the device and stamps
 * the session user's last-updated time, all through the realm given to execute.
 */
package app.valrifen.presenter;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.Iterator;

import app.sync.tasks.DatabaseModel;
import app.model.AccessList;
import app.model.Device;
import app.model.OperationScope;
import app.model.User;

public final class OperationScopeTransaction implements Realm.Transaction {
    @Override
    public final void execute(Realm realm) {
        MainPresenter mainPresenter = presenter;
        DatabaseModel realmSource = mainPresenter.repository;
        realmSource.getClass();

        ArrayList scopes = DatabaseModel.copyList(realm);
        Iterator it = scopes.iterator();
        while (it.hasNext()) {
            OperationScope scope = (OperationScope) it.next();

            // Queries and writes go through the realm of the transaction.
            Realm realm2 = realm;
            RealmQuery rw = realm2.where(Device.class);
            rw.equalTo("uuid", itemUuid);
            Device device = (Device) rw.findFirst();

            rw = realm2.where(User.class);
            rw.equalTo("uuid", mainPresenter.session.getUserUuid());
            User user = (User) rw.findFirst();

            rw = realm2.where(AccessList.class);
            rw.equalTo("operationScope.uuid", scope.getUuid());
            rw.equalTo("device.uuid", mainPresenter.session.getDeviceUuid());
            AccessList access = (AccessList) rw.findFirst();

            // Carries over the label of any existing access list for this scope and the session's
            // device; with none, the new access list gets a null label.
            String label = access != null ? access.getLabel() : null;

            // No device matching itemUuid means nothing is written for this scope, not even the
            // user timestamp.
            if (device != null) {
                AccessList accessList = new AccessList(scope, device);
                accessList.subscribed = true;
                accessList.label = label;

                // Each loop pass adds one more access list to the device, so three scopes give the
                // device three new entries, each saved with copyToRealmOrUpdate.
                device.getAccessLists().add(accessList);
                realm2.copyToRealmOrUpdate(device);
                if (user != null) {
                    user.setLastUpdated(System.currentTimeMillis());
                    realm2.copyToRealmOrUpdate(user);
                }
            }
        }
    }

    public final MainPresenter presenter;
    public final String itemUuid;

    public OperationScopeTransaction(MainPresenter presenter, String itemUuid) {
        this.presenter = presenter;
        this.itemUuid = itemUuid;
    }
}
