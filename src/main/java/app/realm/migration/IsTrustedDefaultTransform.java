/*
 * apply sets isTrusted to false on each object it receives; getFromEnd reads a list position
 * counted back from the end.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import java.util.ArrayList;

public final class IsTrustedDefaultTransform implements RealmObjectSchema.Function {

    @Override
    public void apply(final DynamicRealmObject obj) {
        obj.setBoolean("isTrusted", false);
    }

    public static Object getFromEnd(final ArrayList list, final int n) {
        // n = 1 gives the last element; n = 0, or n above the size, throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - n);
    }
}
