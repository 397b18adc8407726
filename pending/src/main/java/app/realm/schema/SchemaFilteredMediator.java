/*
 * Wraps another RealmProxyMediator and exposes only a chosen subset of its model classes. The
 * constructor intersects the requested classes with the set delegate.h() returns, and h() and f()
 * then report only that subset. Several per-object and per-class operations first pass the class
 * through checkClassInSchema, which throws IllegalArgumentException for anything outside the
 * subset, before forwarding the call unchanged to the delegate.
 */
package app.realm.schema;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmProxyMediator;
import io.realm.internal.Row;
import io.realm.internal.Util;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SchemaFilteredMediator extends RealmProxyMediator{

    public final RealmProxyMediator delegate;
    public final Set<Class<? extends RealmModel>> allowedClasses;

    public SchemaFilteredMediator(RealmProxyMediator delegate, Collection<Class<? extends RealmModel>> allowedClasses) {
        this.delegate = delegate;

        // With a null delegate the set stays empty, so every checked call rejects its class.
        // Classes that are requested but absent from the delegate are silently dropped; for
        // example, requesting A and B when the delegate knows only A leaves just A.
        Set<Class<? extends RealmModel>> modelClasses =
                new HashSet<>();
        if (delegate != null) {
            Set<Class<? extends RealmModel>> availableClasses =
                    delegate.h();
            for (Class<? extends RealmModel> clazz : allowedClasses) {
                if (availableClasses.contains(clazz)) {
                    modelClasses.add(clazz);
                }
            }
        }
        // The set is wrapped as unmodifiable so h() can hand it out directly without callers being
        // able to alter the filter.
        this.allowedClasses = Collections.unmodifiableSet(modelClasses);
    }

    @Override
    public RealmModel copyOrUpdate(Realm realm, RealmModel obj, boolean update, HashMap cache, Set flags) {
        // The runtime class is mapped through Util.getOriginalModelClass before the check, so the
        // lookup uses the model class rather than whatever concrete class obj has.
        checkClassInSchema(Util.getOriginalModelClass(obj.getClass()));
        return delegate.copyOrUpdate(realm, obj, update, cache, flags);
    }

    @Override
    public ColumnInfo createColumnInfo(Class<? extends RealmModel> clazz, OsSchemaInfo schemaInfo) {
        checkClassInSchema(clazz);
        return delegate.createColumnInfo(clazz, schemaInfo);
    }

    @Override
    public RealmModel c(RealmModel realmObject, HashMap newObjects) {
        checkClassInSchema(Util.getOriginalModelClass(realmObject.getClass()));
        return delegate.c(realmObject, newObjects);
    }

    @Override
    public <T extends RealmModel> Class<T> e(String className) {
        return delegate.d(className);
    }

    /**
     * Returns all OsObjectSchemas for the classes included in the model.
     *
     * @return all OsObjectSchemas known to this Realm.
     */
    @Override
    public HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> f() {
        // Builds a fresh map on each call holding only the delegate's entries whose key is in
        // allowedClasses; the delegate's own map is left as it is.
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> infoMap =
                delegate.f();
        HashMap<Class<? extends RealmModel>, OsObjectSchemaInfo> subset =
                new HashMap<>();
        for (Map.Entry<Class<? extends RealmModel>, OsObjectSchemaInfo> entry :
                infoMap.entrySet()) {
            if (allowedClasses.contains(entry.getKey())) {
                subset.put(entry.getKey(), entry.getValue());
            }
        }
        return subset;
    }

    /**
     * Returns all the Realm model classes available in this schema.
     *
     * @return an unmodifiable set of available model classes.
     */
    @Override
    public Set<Class<? extends RealmModel>> h() {
        return allowedClasses;
    }

    /**
     * Returns the type name used in Realm for a given class.
     *
     * @param clazz the class to determine the Realm table names for.
     * @return the Realm type name for the given class.
     * @throws IllegalArgumentException if the class is not part of the schema.
     */
    @Override
    public String k(Class<? extends RealmModel> clazz) {
        checkClassInSchema(clazz);
        // The check uses clazz as given, while the delegate receives the original model class of
        // clazz.
        return delegate.k(Util.getOriginalModelClass(clazz));
    }

    @Override
    public boolean l(Class<? extends RealmModel> clazz) {
        return delegate.l(clazz);
    }

    @Override
    public <E extends RealmModel> boolean m(Class<E> clazz) {
        checkClassInSchema(Util.getOriginalModelClass(clazz));
        return delegate.m(clazz);
    }

    @Override
    public <E extends RealmModel> E newInstance(Class<E> clazz, Object baseRealm, Row row, ColumnInfo columnInfo, boolean acceptDefaultValue, List<String> excludeFields) {
        checkClassInSchema(clazz);
        return delegate.newInstance(clazz, baseRealm, row, columnInfo, acceptDefaultValue, excludeFields);
    }

    @Override
    public boolean o() {
        // Reports true when there is no delegate, and otherwise whatever the delegate reports.
        return (delegate == null) || delegate.o();
    }

    @Override
    public void p(Realm realm, RealmModel unmanagedObject, RealmModel managedObject, HashMap cache, Set flags) {
        checkClassInSchema(Util.getOriginalModelClass(managedObject.getClass()));
        delegate.p(realm, unmanagedObject, managedObject, cache, flags);
    }

    /**
     * Membership is by exact Class identity in allowedClasses. A class not passed to the
     * constructor, or filtered out there, fails even if the delegate supports it.
     */
    public void checkClassInSchema(Class<? extends RealmModel> clazz) {
        if (!allowedClasses.contains(clazz)) {
            throw new IllegalArgumentException(clazz.getSimpleName() + " is not part of the schema for this Realm");
        }
    }
}
