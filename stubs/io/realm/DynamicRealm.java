// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. A Realm file read and written by
// class and field names, without model classes: what migrations get.
package io.realm;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.util.ArrayList;
import java.util.List;

public class DynamicRealm extends BaseRealm {
    /** A unit of work run inside a write transaction. */
    public interface Transaction {
        void execute(DynamicRealm realm);
    }

    DynamicRealm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
        synchronized (store) {
            if (store.schema == null) {
                if (!store.tables.values().stream().allMatch(List::isEmpty)) {
                    throw new UnsupportedOperationException("The stand-in reads through DynamicRealm only data made through it");
                }
                store.schema = new RealmSchema(store);
            }
        }
    }

    /** Opens a Realm file without migrating it. */
    public static DynamicRealm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new DynamicRealm(configuration, Realm.open(configuration, false));
    }

    public RealmSchema getSchema() {
        checkOpen();
        return store.schema;
    }

    public void executeTransaction(Transaction transaction) {
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        commitTransaction();
    }

    private RealmObjectSchema schemaOf(String className) {
        checkOpen();
        RealmObjectSchema s = store.schema.get(className);
        if (s == null) {
            throw new RealmException("Class does not exist in the Realm and cannot be queried: " + className);
        }
        return s;
    }

    public DynamicRealmObject createObject(String className) {
        RealmObjectSchema s = schemaOf(className);
        if (s.hasPrimaryKey()) {
            throw new RealmException("'" + className + "' has a primary key, use 'createObject(String, Object)' instead.");
        }
        return insert(s);
    }

    public DynamicRealmObject createObject(String className, Object primaryKeyValue) {
        RealmObjectSchema s = schemaOf(className);
        if (!s.hasPrimaryKey()) {
            throw new RealmException("'" + className + "' does not have a primary key.");
        }
        for (Object row : store.table(className)) {
            if (QueryEval.same(((DynamicRealmObject) row).values.get(s.primaryKey), primaryKeyValue, false)) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + primaryKeyValue + " .");
            }
        }
        DynamicRealmObject obj = insert(s);
        obj.values.put(s.primaryKey, primaryKeyValue instanceof Number ? ((Number) primaryKeyValue).longValue() : primaryKeyValue);
        return obj;
    }

    private DynamicRealmObject insert(RealmObjectSchema s) {
        store.requireWrite();
        DynamicRealmObject obj = new DynamicRealmObject(s);
        store.add(s.getClassName(), obj);
        return obj;
    }

    public RealmQuery<DynamicRealmObject> where(String className) {
        schemaOf(className);
        return new RealmQuery<>(this, store, null, className, () -> store.table(className));
    }

    public void delete(String className) {
        schemaOf(className);
        store.delete(new ArrayList<>(store.table(className)));
    }

    public void deleteAll() {
        checkOpen();
        List<Object> all = new ArrayList<>();
        store.tables.values().forEach(all::addAll);
        store.delete(all);
    }
}
