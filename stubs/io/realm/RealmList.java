// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. A list field of a model; once its
// owner is stored the list is managed, and objects added to it are stored too.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.List;

public class RealmList<E> extends AbstractList<E> {
    final List<E> items = new ArrayList<>();
    /** The store of the object owning this list; null while unmanaged. */
    Store store;

    public RealmList() {
    }

    @SafeVarargs
    public RealmList(E... objects) {
        if (objects == null) {
            throw new IllegalArgumentException("The objects argument cannot be null");
        }
        items.addAll(Arrays.asList(objects));
    }

    @SuppressWarnings("unchecked")
    private E managed(E element) {
        if (store == null) {
            return element;
        }
        store.requireWrite();
        return element instanceof RealmModel
                ? (E) store.copyIn(element, ModelInfo.of(element.getClass()).primaryKey != null, new IdentityHashMap<>())
                : element;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    @Override
    public void add(int index, E element) {
        items.add(index, managed(element));
        modCount++;
    }

    @Override
    public E set(int index, E element) {
        return items.set(index, managed(element));
    }

    @Override
    public E remove(int index) {
        if (store != null) {
            store.requireWrite();
        }
        modCount++;
        return items.remove(index);
    }

    public E first() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(0);
    }

    public E first(E defaultValue) {
        return items.isEmpty() ? defaultValue : items.get(0);
    }

    public E last() {
        if (items.isEmpty()) {
            throw new IndexOutOfBoundsException("The list is empty.");
        }
        return items.get(items.size() - 1);
    }

    public boolean isManaged() {
        return store != null;
    }

    public boolean isValid() {
        return true;
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(null, store, null, null, () -> items);
    }

    public RealmResults<E> sort(String field) {
        return where().sort(field).findAll();
    }

    public RealmResults<E> sort(String field, Sort order) {
        return where().sort(field, order).findAll();
    }

    public boolean deleteAllFromRealm() {
        if (store == null) {
            throw new UnsupportedOperationException("This method is only available in managed mode.");
        }
        List<E> all = new ArrayList<>(items);
        store.delete(all);
        return !all.isEmpty();
    }
}
