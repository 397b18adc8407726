/*
 * At version 17, creates the UserTwofa class, with a uuid key, token, autofill flag, type, linked
 * item uuid, notes and a link to UserItem, then moves each UserAccount's two-factor token into it
 * through UserTwofaTransform.
 */
package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class UserTwofaMigration2 extends BaseMigration implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        if (oldVersion == 17) {
            final RealmSchema schema = realm.getSchema();

            final RealmObjectSchema userTwofa = schema.create("UserTwofa");

            userTwofa.addField("uuid", String.class, PRIMARY_KEY);
            userTwofa.addField("authToken", String.class);
            // Boxed Boolean and Integer fields accept null, unlike primitive ones.
            userTwofa.addField("autoFill", Boolean.class);
            userTwofa.addField("type", Integer.class);
            userTwofa.addField("linkedItemUuid", String.class);
            userTwofa.addField("additionalInfo", String.class);

            userTwofa.addRealmObjectField("userItem", schema.get("UserItem"));

            final RealmObjectSchema userAccountSchema = schema.get("UserAccount");

            if (userAccountSchema != null) {
                // Runs only after UserTwofa exists, since the transform creates UserTwofa objects
                // and links each to a new UserItem.
                userAccountSchema.transform(new UserTwofaTransform(realm));
            }

            AppLogger.logDebug("Migration complete");
        }
    }
}
