/*
 * Holds fixed object-id settings: property name, scope class, generator and resolver types, and an
 * always-as-id flag. DEFAULT pairs PropertyName.NONE and Object scope with no generator and false.
 */
package app.objectid;

import ids.IdGenerator;
import ids.IdResolver;
import ids.SimpleIdResolver;
import model.PropertyName;
import util.ClassNames;

public final class ObjectIdInfo {
    public static final ObjectIdInfo DEFAULT = new ObjectIdInfo(PropertyName.NONE, Object.class, null, false, null);
    public final PropertyName propertyName;
    public final Class<?> scope;
    public final boolean alwaysAsId;
    public final Class<? extends IdGenerator<?>> generatorType;
    public final Class<? extends IdResolver> resolverType;


    public ObjectIdInfo(PropertyName s, Class<?> sc, Class<? extends IdGenerator<?>> g, boolean b, Class<? extends IdResolver> r) {
        propertyName = s;
        scope = sc;
        generatorType = g;
        alwaysAsId = b;
        // A null resolver becomes SimpleIdResolver, so resolverType is never null, unlike
        // generatorType.
        resolverType = r == null ? SimpleIdResolver.class: r;
    }


    @Override
    public final String toString() {
        return "ObjectIdInfo: propName=" + propertyName
                +", scope="+ ClassNames.nameOf(scope)
                +", generatorType="+ ClassNames.nameOf(generatorType)
                +", alwaysAsId="+alwaysAsId
                ;
    }

    /**
     * Throws NullPointerException, so instances come only from the five-argument constructor.
     */
    public ObjectIdInfo() {
        throw null;
    }
}
