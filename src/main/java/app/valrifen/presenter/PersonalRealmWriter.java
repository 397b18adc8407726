/*
 * Realm transaction that removes an item's optional twofa record and, when the workspace has a
 * non-blank description, adds the item to the presenter's repository within the same realm. The
 * item is built by itemFactory from the workspace's raw UUID and the item UUID. It is passed to
 * addItem along with the item type, the account id and the transaction's realm.
 */
package app.valrifen.presenter;

import app.common.AppLogger;
import app.common.TextHelpers;
import app.model.UserTwofa;
import app.model.Workspace;

import io.realm.Realm;
import io.realm.RealmObject;

import java.util.Map;

import org.json.JSONException;

public final class PersonalRealmWriter implements Realm.Transaction {
    public final MykiPresenter owner;
    public final UserTwofa item;
    public final Workspace account;
    public final String itemUuid;
    public final int itemType;

    public PersonalRealmWriter(MykiPresenter mykiPresenter, UserTwofa userTwofa, Workspace workspace, String itemUuid, int itemType) {
        this.owner = mykiPresenter;
        this.item = userTwofa;
        this.account = workspace;
        this.itemUuid = itemUuid;
        this.itemType = itemType;
    }

    @Override // io.realm.Realm.Transaction
    public final void execute(Realm realm) {
        String itemUuid = this.itemUuid;
        int itemType = this.itemType;
        UserTwofa item = this.item;
        // The twofa record is optional; only a non-null one is deleted.
        if (item != null) {
            RealmObject.deleteFromRealm(item);
        }
        Workspace workspace = this.account;
        // workspace must be non-null here. A JSONException from addItem is logged and swallowed,
        // so execute returns normally and the twofa deletion is still committed.
        if (TextHelpers.isNotBlank(workspace.getDescription())) {
            try {
                this.owner.repository.addItem(workspace, itemUuid, itemType, this.owner.itemFactory.create(workspace.getRawUuid(), itemUuid), null, null, workspace.getAccount().getId(), realm);
            } catch (JSONException e) {
                AppLogger.logException("MykiPresenter::addItemToPersonalRealm JSONException", e);
            }
        }
    }
}
