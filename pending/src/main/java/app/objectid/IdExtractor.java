/*
 * Returns an object's id by casting to IdProvider; non-providers throw ClassCastException.
 */
package app.objectid;

import java.util.function.Function;

public final class IdExtractor implements Function<Object,Object> {
    @Override
    public Object apply(Object t) {
        return ((IdProvider) t).getId();
    }
}
