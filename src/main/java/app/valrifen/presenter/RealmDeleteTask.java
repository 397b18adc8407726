/*
 * Takes one of two roles, chosen by the constructor. Built with a UserItem, it is a Realm
 * transaction that inserts or updates that item with no import flags. Built with a MykiPresenter,
 * it is a Consumer whose accept ignores its value, calls finishVaultStatusUpdate and then
 * dereferences perfTracer.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import io.realm.ImportFlag;
import io.realm.Realm;

import app.model.UserItem;
import app.tracing.Trace;

public final class RealmDeleteTask implements Consumer, Realm.Transaction {
    public final Object target;

    public RealmDeleteTask(UserItem userItem) {
        this.target = userItem;
    }

    public RealmDeleteTask(MykiPresenter presenter, Trace context) {
        this.target = presenter;
    }

    @Override
    public final void accept(Object t) {
        MykiPresenter presenter = (MykiPresenter) this.target;
        presenter.finishVaultStatusUpdate();
        presenter.perfTracer.getClass();
    }

    @Override
    public void execute(Realm realm) {
        ImportFlag[] flags = new ImportFlag[0];
        realm.copyToRealmOrUpdate((UserItem) this.target, flags);
    }
}
