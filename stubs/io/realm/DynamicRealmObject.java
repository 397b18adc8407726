// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. An object of a Realm file read and
// written by field name, as migrations see it.
package io.realm;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DynamicRealmObject {
    final RealmObjectSchema schema;
    final Map<String, Object> values = new LinkedHashMap<>();

    DynamicRealmObject(RealmObjectSchema schema) {
        this.schema = schema;
        schema.props.forEach((k, p) -> values.put(k, p.defaultValue()));
    }

    public String getType() {
        return schema.getClassName();
    }

    public String[] getFieldNames() {
        return values.keySet().toArray(new String[0]);
    }

    public boolean hasField(String fieldName) {
        return values.containsKey(fieldName);
    }

    public boolean isValid() {
        return schema.schema.store.contains(this);
    }

    private RealmObjectSchema.Prop prop(String fieldName) {
        RealmObjectSchema.Prop p = schema.props.get(fieldName);
        if (p == null) {
            throw new IllegalArgumentException("Illegal Argument: Field not found: " + fieldName);
        }
        return p;
    }

    @SuppressWarnings("unchecked")
    public <E> E get(String fieldName) {
        prop(fieldName);
        return (E) values.get(fieldName);
    }

    private Object typed(String fieldName, RealmFieldType type) {
        if (prop(fieldName).type != type) {
            throw new IllegalArgumentException("Field '" + fieldName + "' is not of type " + type);
        }
        return values.get(fieldName);
    }

    private Number number(String fieldName) {
        Object v = typed(fieldName, RealmFieldType.INTEGER);
        if (v == null) {
            throw new IllegalStateException("Field '" + fieldName + "' is null");
        }
        return (Number) v;
    }

    public boolean isNull(String fieldName) {
        return get(fieldName) == null;
    }

    public String getString(String fieldName) {
        return (String) typed(fieldName, RealmFieldType.STRING);
    }

    public long getLong(String fieldName) {
        return number(fieldName).longValue();
    }

    public int getInt(String fieldName) {
        return number(fieldName).intValue();
    }

    public boolean getBoolean(String fieldName) {
        Object v = typed(fieldName, RealmFieldType.BOOLEAN);
        if (v == null) {
            throw new IllegalStateException("Field '" + fieldName + "' is null");
        }
        return (Boolean) v;
    }

    public Date getDate(String fieldName) {
        return (Date) typed(fieldName, RealmFieldType.DATE);
    }

    public DynamicRealmObject getObject(String fieldName) {
        return (DynamicRealmObject) typed(fieldName, RealmFieldType.OBJECT);
    }

    @SuppressWarnings("unchecked")
    public RealmList<DynamicRealmObject> getList(String fieldName) {
        return (RealmList<DynamicRealmObject>) typed(fieldName, RealmFieldType.LIST);
    }

    /** Sets a field, converting the value to the field's type as Realm does. */
    @SuppressWarnings("unchecked")
    public void setValue(String fieldName, Object value) {
        RealmObjectSchema.Prop p = prop(fieldName);
        schema.schema.store.requireWrite();
        if (value == null) {
            if (p.required) {
                throw new IllegalArgumentException("Trying to set non-nullable field '" + fieldName + "' to null.");
            }
            values.put(fieldName, null);
            return;
        }
        Object v = value;
        switch (p.type) {
            case INTEGER:
                v = value instanceof String ? Long.valueOf((String) value) : value instanceof Number ? ((Number) value).longValue() : value;
                break;
            case BOOLEAN:
                v = value instanceof String ? Boolean.valueOf((String) value) : value;
                break;
            case FLOAT:
                v = value instanceof Number ? ((Number) value).floatValue() : value;
                break;
            case DOUBLE:
                v = value instanceof Number ? ((Number) value).doubleValue() : value;
                break;
            case OBJECT:
                if (!(value instanceof DynamicRealmObject) || ((DynamicRealmObject) value).schema != p.target) {
                    throw new IllegalArgumentException("Field '" + fieldName + "' links to " + p.target.getClassName());
                }
                break;
            case LIST:
                RealmList<Object> list = (RealmList<Object>) values.get(fieldName);
                list.clear();
                list.addAll((List<Object>) value);
                return;
            default:
                break;
        }
        Class<?> expected = p.type == RealmFieldType.INTEGER ? Long.class : p.type == RealmFieldType.BOOLEAN ? Boolean.class
                : p.type == RealmFieldType.FLOAT ? Float.class : p.type == RealmFieldType.DOUBLE ? Double.class
                : p.type == RealmFieldType.STRING ? String.class : p.type == RealmFieldType.DATE ? Date.class
                : p.type == RealmFieldType.BINARY ? byte[].class : DynamicRealmObject.class;
        if (!expected.isInstance(v)) {
            throw new IllegalArgumentException("Field '" + fieldName + "' of type " + p.type + " cannot hold " + value.getClass().getSimpleName());
        }
        values.put(fieldName, v);
    }

    public void setString(String fieldName, String value) {
        typed(fieldName, RealmFieldType.STRING);
        setValue(fieldName, value);
    }

    public void setLong(String fieldName, long value) {
        typed(fieldName, RealmFieldType.INTEGER);
        setValue(fieldName, value);
    }

    public void setInt(String fieldName, int value) {
        typed(fieldName, RealmFieldType.INTEGER);
        setValue(fieldName, value);
    }

    public void setBoolean(String fieldName, boolean value) {
        typed(fieldName, RealmFieldType.BOOLEAN);
        setValue(fieldName, value);
    }

    public void setDate(String fieldName, Date value) {
        typed(fieldName, RealmFieldType.DATE);
        setValue(fieldName, value);
    }

    public void setObject(String fieldName, DynamicRealmObject value) {
        typed(fieldName, RealmFieldType.OBJECT);
        setValue(fieldName, value);
    }

    public <E> void setList(String fieldName, RealmList<E> list) {
        typed(fieldName, RealmFieldType.LIST);
        setValue(fieldName, list);
    }

    public void setNull(String fieldName) {
        setValue(fieldName, null);
    }

    @Override
    public String toString() {
        return getType() + values.keySet();
    }
}
