/*
 * apply sets manual to the negation of the object's validity; the two static helpers map the codes
 * 1 and 2 to a name and to a short.
 */
package app.realm.migration;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class ManualFlagTransform implements RealmObjectSchema.Function {

    @Override
    public void apply(final DynamicRealmObject obj) {
        // manual is always the opposite of obj.isValid().
        if (obj.isValid()) {
            obj.setBoolean("manual", false);
        } else {
            obj.setBoolean("manual", true);
        }
    }

    /**
     * 1 gives EVENT and 2 gives META; any other code reaches throw null, which throws
     * NullPointerException.
     */
    public static String codeToName(final int n) {
        switch (n) {
            default:
                throw null;
            case 2:
                return "META";
            case 1:
                return "EVENT";
        }
    }

    /**
     * Maps 1 to 0 and 2 to 1, so the result is the code minus one; other codes throw
     * NullPointerException.
     */
    public static short codeToShort(final int n) {
        switch (n) {
            default:
                throw null;
            case 2:
                return 1;
            case 1:
                return 0;
        }
    }
}
