// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. One Store per Realm file path holds
// that file's data for the life of the process: per schema class a table of rows, which are the
// model instances themselves (or DynamicRealmObjects while the data was made or migrated through
// DynamicRealm), the schema version, the write lock with an undo copy, and the change listeners.
package io.realm;

import android.os.Handler;
import android.os.Looper;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

final class Store {
    private static final Map<String, Store> ALL = new HashMap<>();
    /** Every object that was ever stored, with its store. */
    private static final Map<Object, Store> MANAGED = Collections.synchronizedMap(new IdentityHashMap<>());

    final String path;
    byte[] key;
    long version = -1;
    /** The schema made through DynamicRealm; null while the store was only used through Realm. */
    RealmSchema schema;
    final Map<String, List<Object>> tables = new ConcurrentHashMap<>();
    final ReentrantLock lock = new ReentrantLock();
    BaseRealm writer;
    /** Bumped on each commit and on each insert or delete, so results re-run their query. */
    volatile int changes;
    final List<Registration> listeners = new CopyOnWriteArrayList<>();
    private Map<String, List<Object>> undoTables;
    private Map<Object, Object[]> undoRows;
    private final Map<Object, Object> converted = new IdentityHashMap<>();
    /** Classes whose schema was compared with their model class. */
    private final Set<String> checked = new java.util.HashSet<>();

    private Store(String path) {
        this.path = path;
    }

    static synchronized Store of(String path) {
        return ALL.computeIfAbsent(path, Store::new);
    }

    static Store managing(Object obj) {
        return MANAGED.get(obj);
    }

    static final class Registration {
        final BaseRealm owner;
        final Object listener;
        final Handler handler;
        final Runnable action;

        Registration(BaseRealm owner, Object listener, Runnable action) {
            this.owner = owner;
            this.listener = listener;
            this.action = action;
            Looper looper = Looper.myLooper();
            this.handler = looper == null ? null : new Handler(looper);
        }
    }

    // ---------------------------------------------------------------- rows and values

    List<Object> table(String name) {
        return tables.computeIfAbsent(name, n -> new CopyOnWriteArrayList<>());
    }

    /** The table of a model class, its migrated rows turned into instances of that class first. */
    synchronized List<Object> typedTable(ModelInfo info) {
        if (schema != null && (!checked.contains(info.name)
                || table(info.name).stream().anyMatch(r -> r instanceof DynamicRealmObject))) {
            convertAll(info.type);
        }
        return table(info.name);
    }

    static Object read(Object row, String field) {
        if (row instanceof DynamicRealmObject) {
            return ((DynamicRealmObject) row).get(field);
        }
        return ModelInfo.of(row.getClass()).get(row, field);
    }

    static int indexOf(List<?> list, Object obj) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) == obj) {
                return i;
            }
        }
        return -1;
    }

    boolean contains(Object row) {
        String name = row instanceof DynamicRealmObject
                ? ((DynamicRealmObject) row).getType() : ModelInfo.of(row.getClass()).name;
        List<Object> t = tables.get(name);
        return t != null && indexOf(t, row) >= 0;
    }

    void add(String table, Object row) {
        table(table).add(row);
        MANAGED.put(row, this);
        changes++;
    }

    // ---------------------------------------------------------------- transactions

    void requireWrite() {
        if (writer == null || !lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    void begin(BaseRealm realm) {
        if (writer == realm || lock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction in " + path);
        }
        lock.lock();
        writer = realm;
        undoTables = new HashMap<>();
        undoRows = new IdentityHashMap<>();
        for (Map.Entry<String, List<Object>> e : tables.entrySet()) {
            undoTables.put(e.getKey(), new ArrayList<>(e.getValue()));
            for (Object row : e.getValue()) {
                undoRows.put(row, capture(row));
            }
        }
    }

    void end(boolean commit) {
        if (!commit) {
            tables.clear();
            for (Map.Entry<String, List<Object>> e : undoTables.entrySet()) {
                tables.put(e.getKey(), new CopyOnWriteArrayList<>(e.getValue()));
            }
            for (Map.Entry<Object, Object[]> e : undoRows.entrySet()) {
                restore(e.getKey(), e.getValue());
            }
        }
        undoTables = null;
        undoRows = null;
        writer = null;
        changes++;
        lock.unlock();
        if (commit) {
            for (Registration r : listeners) {
                if (r.handler == null) {
                    r.action.run();
                } else {
                    r.handler.post(() -> {
                        if (listeners.contains(r)) {
                            r.action.run();
                        }
                    });
                }
            }
        }
    }

    static Object[] capture(Object row) {
        Collection<?> values = row instanceof DynamicRealmObject
                ? ((DynamicRealmObject) row).values.values() : fieldValues(row);
        Object[] out = new Object[values.size() * 2];
        int i = 0;
        for (Object v : values) {
            out[i++] = v;
            out[i++] = v instanceof List ? new ArrayList<>((List<?>) v) : null;
        }
        return out;
    }

    private static List<Object> fieldValues(Object row) {
        ModelInfo info = ModelInfo.of(row.getClass());
        List<Object> out = new ArrayList<>();
        for (String f : info.fields.keySet()) {
            out.add(info.get(row, f));
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    private static void restore(Object row, Object[] saved) {
        List<String> names = row instanceof DynamicRealmObject
                ? new ArrayList<>(((DynamicRealmObject) row).values.keySet())
                : new ArrayList<>(ModelInfo.of(row.getClass()).fields.keySet());
        for (int i = 0; i < names.size() && 2 * i < saved.length; i++) {
            Object v = saved[2 * i];
            if (v instanceof List) {
                List<Object> list = (List<Object>) v;
                list.clear();
                list.addAll((List<Object>) saved[2 * i + 1]);
            }
            if (row instanceof DynamicRealmObject) {
                ((DynamicRealmObject) row).values.put(names.get(i), v);
            } else {
                ModelInfo info = ModelInfo.of(row.getClass());
                info.set(row, info.fields.get(names.get(i)), v);
            }
        }
    }

    // ---------------------------------------------------------------- copies

    /** Copies an object graph into the store; with update, rows with the same primary key are updated. */
    @SuppressWarnings("unchecked")
    Object copyIn(Object src, boolean update, Map<Object, Object> done) {
        if (src == null || (MANAGED.get(src) == this && contains(src))) {
            return src;
        }
        Object known = done.get(src);
        if (known != null) {
            return known;
        }
        requireWrite();
        ModelInfo info = ModelInfo.of(src.getClass());
        List<Object> table = typedTable(info);
        Object target = null;
        if (info.primaryKey != null) {
            Object pk = info.get(src, fieldName(info, info.primaryKey));
            target = findByKey(table, info, pk);
            if (target != null && !update) {
                throw new RealmPrimaryKeyConstraintException("Primary key value already exists: " + pk + " .");
            }
        }
        boolean fresh = target == null;
        if (fresh) {
            target = info.newInstance();
        }
        done.put(src, target);
        for (Map.Entry<String, Field> e : info.fields.entrySet()) {
            Object v = info.get(src, e.getKey());
            if (v instanceof RealmModel) {
                v = copyIn(v, update, done);
            } else if (v instanceof List || v == null && List.class.isAssignableFrom(e.getValue().getType())) {
                Object old = fresh ? null : info.get(target, e.getKey());
                RealmList<Object> list = old instanceof RealmList && old != v ? (RealmList<Object>) old : new RealmList<>();
                List<Object> items = v == null ? new ArrayList<>() : new ArrayList<>((List<Object>) v);
                list.store = this;
                list.items.clear();
                for (Object item : items) {
                    list.items.add(item instanceof RealmModel ? copyIn(item, update, done) : item);
                }
                v = list;
            }
            info.set(target, e.getValue(), v);
        }
        if (fresh) {
            add(info.name, target);
        }
        return target;
    }

    static String fieldName(ModelInfo info, Field f) {
        for (Map.Entry<String, Field> e : info.fields.entrySet()) {
            if (e.getValue() == f) {
                return e.getKey();
            }
        }
        return f.getName();
    }

    static Object findByKey(List<Object> table, ModelInfo info, Object pk) {
        String pkName = fieldName(info, info.primaryKey);
        for (Object row : table) {
            Object v = read(row, pkName);
            if (v == null ? pk == null : QueryEval.same(v, pk, false)) {
                return row;
            }
        }
        return null;
    }

    /** An unmanaged deep copy of a stored object graph. */
    @SuppressWarnings("unchecked")
    static Object copyOut(Object src, Map<Object, Object> done) {
        if (!(src instanceof RealmModel)) {
            return src;
        }
        Object known = done.get(src);
        if (known != null) {
            return known;
        }
        ModelInfo info = ModelInfo.of(src.getClass());
        Object copy = info.newInstance();
        done.put(src, copy);
        for (Map.Entry<String, Field> e : info.fields.entrySet()) {
            Object v = info.get(src, e.getKey());
            if (v instanceof List) {
                RealmList<Object> list = new RealmList<>();
                for (Object item : (List<Object>) v) {
                    list.items.add(copyOut(item, done));
                }
                v = list;
            } else {
                v = copyOut(v, done);
            }
            info.set(copy, e.getValue(), v);
        }
        return copy;
    }

    /** Removes rows from their tables and every link and list entry that points at them. */
    void delete(Collection<?> rows) {
        requireWrite();
        if (rows.isEmpty()) {
            return;
        }
        Set<Object> gone = Collections.newSetFromMap(new IdentityHashMap<>());
        gone.addAll(rows);
        for (List<Object> t : tables.values()) {
            t.removeIf(gone::contains);
        }
        for (List<Object> t : tables.values()) {
            for (Object row : t) {
                unlink(row, gone);
            }
        }
        changes++;
    }

    private static void unlink(Object row, Set<Object> gone) {
        if (row instanceof DynamicRealmObject) {
            for (Map.Entry<String, Object> e : ((DynamicRealmObject) row).values.entrySet()) {
                if (gone.contains(e.getValue())) {
                    e.setValue(null);
                } else if (e.getValue() instanceof RealmList) {
                    ((RealmList<?>) e.getValue()).items.removeIf(gone::contains);
                }
            }
            return;
        }
        ModelInfo info = ModelInfo.of(row.getClass());
        for (Map.Entry<String, Field> e : info.fields.entrySet()) {
            Object v = info.get(row, e.getKey());
            if (v != null && gone.contains(v)) {
                info.set(row, e.getValue(), null);
            } else if (v instanceof RealmList) {
                ((RealmList<?>) v).items.removeIf(gone::contains);
            }
        }
    }

    // ---------------------------------------------------------------- migrated data to model instances

    /** Turns the DynamicRealmObject rows of every table whose model class is known into instances. */
    private void convertAll(Class<?> seed) {
        register(seed, new java.util.HashSet<>());
        if (schema != null) {
            for (String name : schema.classes.keySet()) {
                Class<?> type = ModelInfo.BY_NAME.get(name);
                if (type != null && checked.add(name)) {
                    check(ModelInfo.of(type));
                }
            }
        }
        boolean more = true;
        while (more) {
            more = false;
            for (Map.Entry<String, List<Object>> e : tables.entrySet()) {
                Class<?> type = ModelInfo.BY_NAME.get(e.getKey());
                if (type == null || e.getValue().stream().noneMatch(r -> r instanceof DynamicRealmObject)) {
                    continue;
                }
                List<Object> rows = new ArrayList<>();
                for (Object row : e.getValue()) {
                    rows.add(convert(row, type));
                }
                e.setValue(new CopyOnWriteArrayList<>(rows));
                more = true;
            }
        }
    }

    private static void register(Class<?> type, Set<Class<?>> seen) {
        if (!RealmModel.class.isAssignableFrom(type) || !seen.add(type)) {
            return;
        }
        for (Field f : ModelInfo.of(type).fields.values()) {
            register(List.class.isAssignableFrom(f.getType()) ? ModelInfo.elementType(f) : f.getType(), seen);
        }
    }

    /** Real Realm refuses a file whose schema differs from the model classes. */
    private void check(ModelInfo info) {
        RealmObjectSchema s = schema == null ? null : schema.get(info.name);
        if (s == null) {
            return;
        }
        Set<String> added = new TreeSet<>(info.fields.keySet());
        added.removeAll(s.getFieldNames());
        Set<String> removed = new TreeSet<>(s.getFieldNames());
        removed.removeAll(info.fields.keySet());
        if (!added.isEmpty() || !removed.isEmpty()) {
            StringBuilder sb = new StringBuilder("Migration is required due to the following errors:");
            for (String f : added) {
                sb.append("\n- Property '").append(info.name).append('.').append(f).append("' has been added.");
            }
            for (String f : removed) {
                sb.append("\n- Property '").append(info.name).append('.').append(f).append("' has been removed.");
            }
            throw new RealmMigrationNeededException(path, sb.toString());
        }
    }

    @SuppressWarnings("unchecked")
    private Object convert(Object row, Class<?> type) {
        if (!(row instanceof DynamicRealmObject)) {
            return row;
        }
        Object known = converted.get(row);
        if (known != null) {
            return known;
        }
        ModelInfo info = ModelInfo.of(type);
        Object obj = info.newInstance();
        converted.put(row, obj);
        Map<String, Object> values = ((DynamicRealmObject) row).values;
        for (Map.Entry<String, Field> e : info.fields.entrySet()) {
            if (!values.containsKey(e.getKey())) {
                continue;
            }
            Object v = values.get(e.getKey());
            if (v instanceof DynamicRealmObject) {
                v = convert(v, e.getValue().getType());
            } else if (v instanceof List) {
                RealmList<Object> list = new RealmList<>();
                list.store = this;
                for (Object item : (List<Object>) v) {
                    list.items.add(convert(item, ModelInfo.elementType(e.getValue())));
                }
                v = list;
            } else if (v instanceof byte[]) {
                v = Arrays.copyOf((byte[]) v, ((byte[]) v).length);
            }
            info.set(obj, e.getValue(), v);
        }
        MANAGED.put(obj, this);
        return obj;
    }
}
