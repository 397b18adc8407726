package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class UserTwofaMigration2 extends AppUtils implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        // Runs only for the step from version 17; other versions only log.
        if (oldVersion == 17) {
            final RealmSchema schema = realm.D;

            final RealmObjectSchema userTwofa = schema.i("UserTwofa");

            userTwofa.a("uuid", String.class, PRIMARY_KEY);
            userTwofa.a("authToken", String.class);
            userTwofa.a("autoFill", Boolean.class);
            userTwofa.a("type", Integer.class);
            userTwofa.a("linkedItemUuid", String.class);
            userTwofa.a("additionalInfo", String.class);

            userTwofa.e("userItem", schema.a("UserItem"));

            final RealmObjectSchema userAccountSchema = schema.a("UserAccount");

            if (userAccountSchema != null) {
                // UserTwofa must be fully defined first, because the transform creates UserTwofa
                // objects and fills authToken, linkedItemUuid and userItem.
                userAccountSchema.m(new UserTwofaTransform(realm));
            }

            AppLogger.logDebug("Migration complete");
        }
    }
}
