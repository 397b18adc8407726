/*
 * For each object with a non-empty linkedItemUuid, finds the first UserAccount with that uuid
 * through the held DynamicRealm and copies its username into linkedItemUsername; objects with no
 * link or no match are left as they are.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;

public final class LinkedUsernameTransform implements RealmObjectSchema.Function {
    public final DynamicRealm realm;

    public LinkedUsernameTransform(DynamicRealm realm) {
        this.realm = realm;
    }

    @Override
    public final void apply(DynamicRealmObject obj) {
        final String uuid = obj.getString("linkedItemUuid");

        if (uuid != null && uuid.length() > 0) {
            final DynamicRealmObject userAccount = this.realm.where("UserAccount").equalTo("uuid", uuid).findFirst();
            if (userAccount != null) {
                final Object value = userAccount.get("username");
                // The raw value is cast, so a non-String username throws ClassCastException.
                obj.setString("linkedItemUsername", (String) value);
            }
        }
    }
}
