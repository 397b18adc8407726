// Stand-in for Realm Java (io.realm), whose native library cannot load on the JVM: an in-memory
// object store with only the Realm API members the app calls, under their real names. Each Realm
// file (configuration path) is a Store that lives for the process. Managed objects are the stored
// model instances themselves, so a change made to them in a transaction is what later queries see;
// writes need a transaction, a cancelled or failed transaction is rolled back, and change
// listeners run after each commit on the looper of the thread that added them. Class and field
// names are schema names (@RealmClass, @RealmField). A file whose stored schema version is older
// than the configuration's is migrated through DynamicRealm (the configuration's RealmMigration),
// and its objects become model instances when first used through Realm.
package io.realm;

import android.content.Context;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

public class Realm extends BaseRealm {
    static volatile Context applicationContext;
    private static RealmConfiguration defaultConfiguration;

    /** A unit of work run inside a write transaction. */
    public interface Transaction {
        void execute(Realm realm);
    }

    Realm(RealmConfiguration configuration, Store store) {
        super(configuration, store);
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (applicationContext == null) {
            applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    public static synchronized void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static synchronized RealmConfiguration getDefaultConfiguration() {
        return defaultConfiguration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = getDefaultConfiguration();
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        return new Realm(configuration, open(configuration, true));
    }

    /** Opens the store of a configuration, migrating it first when asked and needed. */
    static Store open(RealmConfiguration configuration, boolean migrate) {
        Store store = Store.of(configuration.getPath());
        synchronized (store) {
            byte[] key = configuration.getEncryptionKey();
            long old = store.version;
            long now = configuration.getSchemaVersion();
            if (old < 0) {
                store.version = now;
                store.key = key;
                return store;
            }
            if (!Arrays.equals(store.key, key)) {
                throw new RealmException("Realm file decryption failed. Path: " + configuration.getPath());
            }
            if (!migrate) {
                return store;
            }
            if (old > now) {
                throw new IllegalArgumentException("Provided schema version " + now + " is less than last set version " + old + ".");
            }
            if (old < now) {
                if (configuration.shouldDeleteRealmIfMigrationNeeded()) {
                    store.tables.clear();
                    store.schema = null;
                    store.version = now;
                } else if (configuration.getMigration() == null) {
                    throw new RealmMigrationNeededException(configuration.getPath(),
                            "Realm on disk need to migrate from v" + old + " to v" + now);
                } else {
                    DynamicRealm realm = new DynamicRealm(configuration, store);
                    try {
                        realm.beginTransaction();
                        configuration.getMigration().migrate(realm, old, now);
                        store.version = now;
                        realm.commitTransaction();
                    } finally {
                        realm.close();
                    }
                }
            }
            return store;
        }
    }

    /** Runs a transaction; when it throws, its changes are rolled back and the error passed on. */
    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (Throwable e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        ModelInfo info = ModelInfo.of(clazz);
        return new RealmQuery<>(this, store, clazz, null, () -> store.typedTable(info));
    }

    public boolean isEmpty() {
        checkOpen();
        return store.tables.values().stream().allMatch(List::isEmpty);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz) {
        if (ModelInfo.of(clazz).primaryKey != null) {
            throw new RealmException("'" + ModelInfo.nameOf(clazz) + "' has a primary key, use 'createObject(Class<E>, Object)' instead.");
        }
        return create(clazz, null);
    }

    public <E extends RealmModel> E createObject(Class<E> clazz, Object primaryKeyValue) {
        if (ModelInfo.of(clazz).primaryKey == null) {
            throw new RealmException("'" + ModelInfo.nameOf(clazz) + "' does not have a primary key.");
        }
        return create(clazz, primaryKeyValue);
    }

    @SuppressWarnings("unchecked")
    private <E extends RealmModel> E create(Class<E> clazz, Object primaryKeyValue) {
        checkOpen();
        ModelInfo info = ModelInfo.of(clazz);
        E obj = (E) info.newInstance();
        if (info.primaryKey != null) {
            info.set(obj, info.primaryKey, primaryKeyValue);
        }
        return copyToRealm(obj);
    }

    @SuppressWarnings("unchecked")
    private <E> E copy(E object, boolean update) {
        checkOpen();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (update && ModelInfo.of(object.getClass()).primaryKey == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        return (E) store.copyIn(object, update, new IdentityHashMap<>());
    }

    private <E> List<E> copyAll(Iterable<E> objects, boolean update) {
        List<E> out = new ArrayList<>();
        for (E object : objects) {
            out.add(copy(object, update));
        }
        return out;
    }

    public <E extends RealmModel> E copyToRealm(E object, ImportFlag... flags) {
        return copy(object, false);
    }

    public <E extends RealmModel> List<E> copyToRealm(Iterable<E> objects, ImportFlag... flags) {
        return copyAll(objects, false);
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object, ImportFlag... flags) {
        return copy(object, true);
    }

    public <E extends RealmModel> List<E> copyToRealmOrUpdate(Iterable<E> objects, ImportFlag... flags) {
        return copyAll(objects, true);
    }

    public void insert(RealmModel object) {
        copy(object, false);
    }

    public void insert(Collection<? extends RealmModel> objects) {
        copyAll(objects, false);
    }

    public void insertOrUpdate(RealmModel object) {
        copy(object, true);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        copyAll(objects, true);
    }

    /** An unmanaged deep copy of a stored object. */
    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        return copyOut(realmObject, new IdentityHashMap<>());
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        List<E> out = new ArrayList<>();
        Map<Object, Object> done = new IdentityHashMap<>();
        for (E object : realmObjects) {
            out.add(copyOut(object, done));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private <E> E copyOut(E realmObject, Map<Object, Object> done) {
        checkOpen();
        Store owner = realmObject == null ? null : Store.managing(realmObject);
        if (owner == null || !owner.contains(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
        // Under the write lock, so a copy never sees another thread's transaction half done.
        owner.lock.lock();
        try {
            return (E) Store.copyOut(realmObject, done);
        } finally {
            owner.lock.unlock();
        }
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkOpen();
        store.delete(new ArrayList<>(store.typedTable(ModelInfo.of(clazz))));
    }

    public void deleteAll() {
        checkOpen();
        List<Object> all = new ArrayList<>();
        store.tables.values().forEach(all::addAll);
        store.delete(all);
    }

    /** Data is shared by all instances at once; nothing to refresh. */
    public void refresh() {
        checkOpen();
    }

    public void addChangeListener(RealmChangeListener<Realm> listener) {
        if (listener == null) {
            throw new IllegalArgumentException("Listener should not be null");
        }
        checkOpen();
        store.listeners.add(new Store.Registration(this, listener, () -> listener.onChange(this)));
    }

    public void removeChangeListener(RealmChangeListener<Realm> listener) {
        store.listeners.removeIf(r -> r.owner == this && r.listener == listener);
    }

    public void removeAllChangeListeners() {
        store.listeners.removeIf(r -> r.owner == this);
    }
}
