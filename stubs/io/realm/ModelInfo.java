// Stand-in for Realm Java (io.realm): see io/realm/Realm.java. Reflection over model classes:
// schema class name (@RealmClass), persisted fields by schema name (@RealmField), primary key.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.RealmClass;
import io.realm.annotations.RealmField;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

final class ModelInfo {
    private static final Map<Class<?>, ModelInfo> BY_CLASS = new ConcurrentHashMap<>();
    /** Model classes seen so far, by schema class name. */
    static final Map<String, Class<?>> BY_NAME = new ConcurrentHashMap<>();

    final Class<?> type;
    final String name;
    final Map<String, Field> fields = new LinkedHashMap<>();
    final Field primaryKey;

    private ModelInfo(Class<?> type) {
        this.type = type;
        this.name = nameOf(type);
        Field pk = null;
        for (Field f : type.getDeclaredFields()) {
            int mod = f.getModifiers();
            if (Modifier.isStatic(mod) || Modifier.isTransient(mod) || f.isAnnotationPresent(Ignore.class)
                    || !persistable(f.getType())) {
                continue;
            }
            f.setAccessible(true);
            RealmField rf = f.getAnnotation(RealmField.class);
            String fieldName = rf == null ? f.getName() : (rf.name().isEmpty() ? rf.value() : rf.name());
            fields.put(fieldName, f);
            if (f.isAnnotationPresent(PrimaryKey.class)) {
                pk = f;
            }
        }
        this.primaryKey = pk;
    }

    static ModelInfo of(Class<?> type) {
        ModelInfo info = BY_CLASS.get(type);
        if (info == null) {
            if (!RealmModel.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(type + " is not part of the schema for this Realm.");
            }
            info = new ModelInfo(type);
            BY_CLASS.put(type, info);
            BY_NAME.putIfAbsent(info.name, type);
        }
        return info;
    }

    static String nameOf(Class<?> type) {
        RealmClass rc = type.getAnnotation(RealmClass.class);
        String n = rc == null ? "" : (rc.name().isEmpty() ? rc.value() : rc.name());
        return n.isEmpty() ? type.getSimpleName() : n;
    }

    static boolean persistable(Class<?> c) {
        return c.isPrimitive() || Number.class.isAssignableFrom(c) || c == Boolean.class || c == String.class
                || c == Date.class || c == byte[].class || RealmModel.class.isAssignableFrom(c)
                || List.class.isAssignableFrom(c);
    }

    /** The element class of a list field, Object when unknown. */
    static Class<?> elementType(Field f) {
        Type t = f.getGenericType();
        if (t instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) t).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                return (Class<?>) arg;
            }
        }
        return Object.class;
    }

    Field field(String fieldName) {
        Field f = fields.get(fieldName);
        if (f == null) {
            throw new IllegalArgumentException("Invalid query: field '" + fieldName + "' not found in class '" + name + "'.");
        }
        return f;
    }

    Object get(Object obj, String fieldName) {
        try {
            return field(fieldName).get(obj);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    void set(Object obj, Field f, Object value) {
        try {
            f.set(obj, coerce(value, f.getType()));
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    Object newInstance() {
        try {
            Constructor<?> c = type.getDeclaredConstructor();
            c.setAccessible(true);
            return c.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type, e);
        }
    }

    /** Converts a stored value to a Java field type. */
    static Object coerce(Object v, Class<?> t) {
        if (v == null) {
            if (t == boolean.class) {
                return false;
            }
            return t.isPrimitive() ? coerce(0L, t) : null;
        }
        if (v instanceof Number) {
            Number n = (Number) v;
            if (t == int.class || t == Integer.class) {
                return n.intValue();
            } else if (t == long.class || t == Long.class) {
                return n.longValue();
            } else if (t == short.class || t == Short.class) {
                return n.shortValue();
            } else if (t == byte.class || t == Byte.class) {
                return n.byteValue();
            } else if (t == float.class || t == Float.class) {
                return n.floatValue();
            } else if (t == double.class || t == Double.class) {
                return n.doubleValue();
            }
        }
        return v;
    }
}
