/*
 * Realm transaction that writes two lists in one call, inserting new objects and overwriting those
 * whose primary keys already exist.
 */
package app.repository;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public final class ListAppender implements Realm.Transaction {
    public final List firstList;
    public final List secondList;

    public ListAppender(ArrayList firstList, ArrayList secondList) {
        this.firstList = firstList;
        this.secondList = secondList;
    }

    @Override
    public final void execute(Realm realm) {
        // The first list is written before the second, so an object whose key is in both lists
        // ends with the second list's values.
        realm.copyToRealmOrUpdate((Iterable) this.firstList);
        realm.copyToRealmOrUpdate((Iterable) this.secondList);
    }
}
