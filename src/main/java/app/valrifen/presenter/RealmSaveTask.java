/*
 * The constructor chooses the role. With a UserItem, execute upserts it through
 * copyToRealmOrUpdate with no import flags. With a MykiPresenter, accept treats its value as a
 * List, runs a new ListItemConsumer over each element and then dereferences perfTracer.
 */
package app.valrifen.presenter;

import io.reactivex.rxjava3.functions.Consumer;

import io.realm.ImportFlag;
import io.realm.Realm;

import java.util.List;

import app.model.UserItem;
import app.tracing.Trace;

// Saves a user item in Realm, or handles a list of results for the presenter
public final class RealmSaveTask implements Consumer, Realm.Transaction {
    public final Object target;

    public RealmSaveTask(UserItem userItem) {
        this.target = userItem;
    }

    public RealmSaveTask(MykiPresenter presenter, Trace context) {
        this.target = presenter;
    }

    @Override
    public final void accept(Object t) {
        // A value that is not a List throws ClassCastException here.
        List items = (List) t;
        MykiPresenter presenter = (MykiPresenter) this.target;
        items.forEach(new ListItemConsumer());
        presenter.perfTracer.getClass();
    }

    @Override
    public void execute(Realm realm) {
        ImportFlag[] flags = new ImportFlag[0];
        realm.copyToRealmOrUpdate((UserItem) this.target, flags);
    }
}
