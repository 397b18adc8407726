// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. One class of a Realm file as
// DynamicRealm sees it: fields are added, removed, renamed and indexed here, and every stored
// object of the class follows.
package io.realm;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class RealmObjectSchema {
    final RealmSchema schema;
    String name;
    final Map<String, Prop> props = new LinkedHashMap<>();
    String primaryKey;
    final Set<String> indexed = new LinkedHashSet<>();

    /** Migration step run on each object of a class. */
    public interface Function {
        void apply(DynamicRealmObject obj);
    }

    static final class Prop {
        final RealmFieldType type;
        final RealmObjectSchema target;
        boolean required;

        Prop(RealmFieldType type, RealmObjectSchema target, boolean required) {
            this.type = type;
            this.target = target;
            this.required = required;
        }

        Object defaultValue() {
            if (type == RealmFieldType.LIST) {
                return new RealmList<>();
            }
            if (!required) {
                return null;
            }
            switch (type) {
                case INTEGER:
                    return 0L;
                case BOOLEAN:
                    return false;
                case FLOAT:
                    return 0f;
                case DOUBLE:
                    return 0d;
                case STRING:
                    return "";
                case DATE:
                    return new Date(0);
                case BINARY:
                    return new byte[0];
                default:
                    return null;
            }
        }
    }

    RealmObjectSchema(RealmSchema schema, String name) {
        this.schema = schema;
        this.name = name;
    }

    static RealmFieldType typeOf(Class<?> c) {
        if (c == String.class) {
            return RealmFieldType.STRING;
        } else if (c == int.class || c == Integer.class || c == long.class || c == Long.class || c == short.class
                || c == Short.class || c == byte.class || c == Byte.class) {
            return RealmFieldType.INTEGER;
        } else if (c == boolean.class || c == Boolean.class) {
            return RealmFieldType.BOOLEAN;
        } else if (c == float.class || c == Float.class) {
            return RealmFieldType.FLOAT;
        } else if (c == double.class || c == Double.class) {
            return RealmFieldType.DOUBLE;
        } else if (c == Date.class) {
            return RealmFieldType.DATE;
        } else if (c == byte[].class) {
            return RealmFieldType.BINARY;
        }
        throw new IllegalArgumentException("Realm doesn't support this field type: " + c);
    }

    public String getClassName() {
        return name;
    }

    public RealmObjectSchema setClassName(String className) {
        schema.rename(name, className);
        return this;
    }

    public Set<String> getFieldNames() {
        return new LinkedHashSet<>(props.keySet());
    }

    public boolean hasField(String fieldName) {
        return props.containsKey(fieldName);
    }

    public RealmFieldType getFieldType(String fieldName) {
        return prop(fieldName).type;
    }

    private Prop prop(String fieldName) {
        Prop p = props.get(fieldName);
        if (p == null) {
            throw new IllegalArgumentException("Field name doesn't exist on object '" + name + "': " + fieldName);
        }
        return p;
    }

    private RealmObjectSchema add(String fieldName, Prop p) {
        if (fieldName == null || fieldName.isEmpty() || fieldName.contains(".")) {
            throw new IllegalArgumentException("Illegal field name: " + fieldName);
        }
        if (props.containsKey(fieldName)) {
            throw new IllegalArgumentException("Field already exists in '" + name + "': " + fieldName);
        }
        props.put(fieldName, p);
        for (Object row : schema.store.table(name)) {
            ((DynamicRealmObject) row).values.put(fieldName, p.defaultValue());
        }
        return this;
    }

    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) {
        java.util.List<FieldAttribute> attrs = java.util.Arrays.asList(attributes);
        boolean required = fieldType.isPrimitive() || attrs.contains(FieldAttribute.REQUIRED);
        if (attrs.contains(FieldAttribute.PRIMARY_KEY) && primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        add(fieldName, new Prop(typeOf(fieldType), null, required));
        if (attrs.contains(FieldAttribute.PRIMARY_KEY)) {
            addPrimaryKey(fieldName);
        } else if (attrs.contains(FieldAttribute.INDEXED)) {
            addIndex(fieldName);
        }
        return this;
    }

    public RealmObjectSchema addRealmObjectField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new Prop(RealmFieldType.OBJECT, objectSchema, false));
    }

    public RealmObjectSchema addRealmListField(String fieldName, RealmObjectSchema objectSchema) {
        return add(fieldName, new Prop(RealmFieldType.LIST, objectSchema, true));
    }

    /** A list of values (String, numbers, ...). */
    public RealmObjectSchema addRealmListField(String fieldName, Class<?> primitiveType) {
        typeOf(primitiveType);
        return add(fieldName, new Prop(RealmFieldType.LIST, null, true));
    }

    public RealmObjectSchema removeField(String fieldName) {
        prop(fieldName);
        props.remove(fieldName);
        indexed.remove(fieldName);
        if (fieldName.equals(primaryKey)) {
            primaryKey = null;
        }
        for (Object row : schema.store.table(name)) {
            ((DynamicRealmObject) row).values.remove(fieldName);
        }
        return this;
    }

    public RealmObjectSchema renameField(String currentName, String newName) {
        prop(currentName);
        if (props.containsKey(newName)) {
            throw new IllegalArgumentException("Field already exists in '" + name + "': " + newName);
        }
        rename(props, currentName, newName);
        for (Object row : schema.store.table(name)) {
            rename(((DynamicRealmObject) row).values, currentName, newName);
        }
        if (indexed.remove(currentName)) {
            indexed.add(newName);
        }
        if (currentName.equals(primaryKey)) {
            primaryKey = newName;
        }
        return this;
    }

    private static <V> void rename(Map<String, V> map, String from, String to) {
        Map<String, V> copy = new LinkedHashMap<>(map);
        map.clear();
        copy.forEach((k, v) -> map.put(k.equals(from) ? to : k, v));
    }

    public RealmObjectSchema addIndex(String fieldName) {
        Prop p = prop(fieldName);
        if (indexed.contains(fieldName)) {
            throw new IllegalStateException(fieldName + " already has an index.");
        }
        if (p.type == RealmFieldType.OBJECT || p.type == RealmFieldType.LIST || p.type == RealmFieldType.BINARY
                || p.type == RealmFieldType.FLOAT || p.type == RealmFieldType.DOUBLE) {
            throw new IllegalArgumentException("This field cannot be indexed: " + fieldName);
        }
        indexed.add(fieldName);
        return this;
    }

    public boolean hasIndex(String fieldName) {
        prop(fieldName);
        return indexed.contains(fieldName);
    }

    public RealmObjectSchema removeIndex(String fieldName) {
        prop(fieldName);
        if (!indexed.remove(fieldName)) {
            throw new IllegalStateException("Field is not indexed: " + fieldName);
        }
        return this;
    }

    /** Makes a field the primary key; its values must be unique. */
    public RealmObjectSchema addPrimaryKey(String fieldName) {
        Prop p = prop(fieldName);
        if (primaryKey != null) {
            throw new IllegalStateException("A primary key is already defined");
        }
        if (p.type != RealmFieldType.STRING && p.type != RealmFieldType.INTEGER) {
            throw new IllegalArgumentException("Invalid primary key type for field '" + fieldName + "'");
        }
        Set<Object> seen = new java.util.HashSet<>();
        for (Object row : schema.store.table(name)) {
            if (!seen.add(((DynamicRealmObject) row).values.get(fieldName))) {
                throw new IllegalArgumentException("Primary key field '" + fieldName + "' cannot have duplicate values");
            }
        }
        primaryKey = fieldName;
        indexed.add(fieldName);
        return this;
    }

    public RealmObjectSchema removePrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(name + " doesn't have a primary key.");
        }
        indexed.remove(primaryKey);
        primaryKey = null;
        return this;
    }

    public boolean hasPrimaryKey() {
        return primaryKey != null;
    }

    public String getPrimaryKey() {
        if (primaryKey == null) {
            throw new IllegalStateException(name + " doesn't have a primary key.");
        }
        return primaryKey;
    }

    public RealmObjectSchema setRequired(String fieldName, boolean required) {
        Prop p = prop(fieldName);
        p.required = required;
        if (required) {
            for (Object row : schema.store.table(name)) {
                ((DynamicRealmObject) row).values.computeIfPresent(fieldName, (k, v) -> v == null ? p.defaultValue() : v);
            }
        }
        return this;
    }

    public boolean isRequired(String fieldName) {
        return prop(fieldName).required;
    }

    /** Runs a function on every object of this class. */
    public RealmObjectSchema transform(Function function) {
        for (Object row : new java.util.ArrayList<>(schema.store.table(name))) {
            function.apply((DynamicRealmObject) row);
        }
        return this;
    }
}
