/*
 * The constructor chooses the role. With a MykiPresenter, run calls finishVaultStatusUpdate and
 * dereferences perfTracer. With a UserItem, execute edits that item in place.
 */
package app.valrifen.presenter;

import io.realm.Realm;

import io.reactivex.rxjava3.functions.Action;
import app.model.UserItem;
import app.tracing.Trace;

// Marks a user item as shared and hidden, or finishes the vault status update
public final class RealmTransactionTask implements Action, Realm.Transaction {
    public final Object target;

    public RealmTransactionTask(UserItem userItem) {
        this.target = userItem;
    }

    public RealmTransactionTask(MykiPresenter presenter, Trace context) {
        this.target = presenter;
    }

    @Override
    public final void run() {
        MykiPresenter presenter = (MykiPresenter) this.target;
        presenter.finishVaultStatusUpdate();
        presenter.perfTracer.getClass();
    }

    @Override
    public void execute(Realm realm) {
        // The item is not copied into the realm, so these edits persist only if it is already
        // managed by the Realm running the transaction. lastUpdated gets the current epoch
        // milliseconds.
        UserItem userItem = (UserItem) this.target;
        userItem.setShared(true);
        userItem.setHidden(true);
        userItem.setLastUpdated(System.currentTimeMillis());
    }
}
