/*
 * Realm transaction that copies a list out of the given realm with DatabaseModel.copyList and
 * publishes it through the shared AtomicReference, so the caller can read the result once execute
 * has run.
 */
package app.valrifen.presenter;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

import app.sync.tasks.DatabaseModel;

public final class RealmListCollector implements Realm.Transaction {

    public final MainPresenter presenter;

    public final AtomicReference listReference;

    public RealmListCollector(MainPresenter presenter, AtomicReference atomicReference) {
        this.presenter = presenter;
        this.listReference = atomicReference;
    }

    @Override
    public final void execute(Realm realm) {
        MainPresenter mainPresenter = this.presenter;
        mainPresenter.repository.getClass();
        ArrayList list = DatabaseModel.copyList(realm);

        // Until execute runs, the reference keeps whatever value the caller put into it.
        this.listReference.set(list);
    }
}
