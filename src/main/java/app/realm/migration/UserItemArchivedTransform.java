/*
 * Sets archived to false on each object it is applied to, giving existing items an explicit value.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class UserItemArchivedTransform implements RealmObjectSchema.Function {

    @Override
    public final void apply(final DynamicRealmObject obj) {
        obj.setBoolean("archived", false);
    }
}
