// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. Live results: the query runs again
// after each change to its Realm file; iteration walks the rows found when it started.
package io.realm;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> {
    final RealmQuery<E> query;
    private List<E> rows;
    private int seen;
    private final List<Store.Registration> registrations = new ArrayList<>();

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    List<E> rows() {
        Store store = query.store;
        if (rows == null || store == null || seen != store.changes) {
            seen = store == null ? 0 : store.changes;
            rows = query.evaluate();
        }
        return rows;
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(rows()).iterator();
    }

    public E first() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(0);
    }

    public E first(E defaultValue) {
        return isEmpty() ? defaultValue : get(0);
    }

    public E last() {
        if (isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return get(size() - 1);
    }

    public RealmQuery<E> where() {
        List<E> snapshot = rows();
        return new RealmQuery<>(query.realm, query.store, null, null, () -> snapshot);
    }

    public RealmResults<E> sort(String field) {
        return new RealmResults<>(query.copy().sort(field));
    }

    public RealmResults<E> sort(String field, Sort order) {
        return new RealmResults<>(query.copy().sort(field, order));
    }

    public RealmResults<E> sort(String[] fields, Sort[] orders) {
        return new RealmResults<>(query.copy().sort(fields, orders));
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(rows());
        query.store.delete(all);
        return !all.isEmpty();
    }

    public void deleteFromRealm(int index) {
        query.store.delete(List.of(get(index)));
    }

    public boolean isValid() {
        return query.isValid();
    }

    public boolean isManaged() {
        return true;
    }

    public boolean isLoaded() {
        return true;
    }

    public boolean load() {
        return true;
    }

    /** Sets a field of every row; needs a write transaction. */
    public void setValue(String field, Object value) {
        query.store.requireWrite();
        for (E row : rows()) {
            if (row instanceof DynamicRealmObject) {
                ((DynamicRealmObject) row).setValue(field, value);
            } else {
                ModelInfo info = ModelInfo.of(row.getClass());
                info.set(row, info.field(field), value);
            }
        }
    }

    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        query.realm.checkOpen();
        Object[][] last = {state()};
        // Like Realm, called only when a commit changed the rows found or their fields.
        Store.Registration r = new Store.Registration(query.realm, listener, () -> {
            Object[] now = state();
            if (!java.util.Arrays.deepEquals(now, last[0])) {
                last[0] = now;
                listener.onChange(this);
            }
        });
        registrations.add(r);
        query.store.listeners.add(r);
    }

    /** The rows found with their field values. */
    private Object[] state() {
        List<E> found = rows();
        Object[] state = new Object[found.size() * 2];
        for (int i = 0; i < found.size(); i++) {
            state[2 * i] = System.identityHashCode(found.get(i));
            state[2 * i + 1] = Store.capture(found.get(i));
        }
        return state;
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        registrations.removeIf(r -> r.listener == listener && query.store.listeners.remove(r));
    }

    public void removeAllChangeListeners() {
        query.store.listeners.removeAll(registrations);
        registrations.clear();
    }

    /** Emits these results at once and again after each later commit to their Realm file. */
    public Flowable<RealmResults<E>> asFlowable() {
        Store store = query.store;
        return Flowable.create(emitter -> {
            Store.Registration r = new Store.Registration(null, null, () -> emitter.onNext(this));
            store.listeners.add(r);
            emitter.setCancellable(() -> store.listeners.remove(r));
            emitter.onNext(this);
        }, BackpressureStrategy.LATEST);
    }
}
