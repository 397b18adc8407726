// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. The classes of a Realm file as
// DynamicRealm sees them during a migration.
package io.realm;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class RealmSchema {
    final Store store;
    final Map<String, RealmObjectSchema> classes = new LinkedHashMap<>();

    RealmSchema(Store store) {
        this.store = store;
    }

    /** The schema of a class, or null when the file has no such class. */
    public RealmObjectSchema get(String className) {
        return classes.get(className);
    }

    public boolean contains(String className) {
        return classes.containsKey(className);
    }

    public Set<RealmObjectSchema> getAll() {
        return new LinkedHashSet<>(classes.values());
    }

    public RealmObjectSchema create(String className) {
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException("Null or empty class names are not allowed");
        }
        if (classes.containsKey(className)) {
            throw new IllegalArgumentException("Class already exists: " + className);
        }
        RealmObjectSchema s = new RealmObjectSchema(this, className);
        classes.put(className, s);
        store.table(className);
        return s;
    }

    public void remove(String className) {
        if (classes.remove(className) == null) {
            throw new IllegalArgumentException("Cannot remove non-existing class '" + className + "'");
        }
        store.tables.remove(className);
    }

    public RealmObjectSchema rename(String oldName, String newName) {
        RealmObjectSchema s = classes.get(oldName);
        if (s == null) {
            throw new IllegalArgumentException("Cannot rename non-existing class '" + oldName + "'");
        }
        if (classes.containsKey(newName)) {
            throw new IllegalArgumentException(oldName + " cannot be renamed because the new class already exists: " + newName);
        }
        Map<String, RealmObjectSchema> copy = new LinkedHashMap<>(classes);
        classes.clear();
        copy.forEach((k, v) -> classes.put(k.equals(oldName) ? newName : k, v));
        s.name = newName;
        List<Object> rows = store.tables.remove(oldName);
        if (rows != null) {
            store.tables.put(newName, rows);
        }
        return s;
    }
}
