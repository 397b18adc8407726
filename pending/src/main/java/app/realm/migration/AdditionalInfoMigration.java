package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class AdditionalInfoMigration extends AppUtils implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        // Only the step from version 4 changes anything; each class is altered only if it exists,
        // so a missing one is skipped.
        if (oldVersion == 4) {
            final RealmSchema schema = realm.D;

            final RealmObjectSchema userAccountSchema = schema.a("UserAccount");

            if (userAccountSchema != null) {
                userAccountSchema.a("additionalInfo", String.class);
            }

            final RealmObjectSchema userCreditCardSchema = schema.a("UserCreditCard");

            if (userCreditCardSchema != null) {
              userCreditCardSchema.k();
            }

            AppLogger.logDebug("Migration complete");
        }
    }
}
