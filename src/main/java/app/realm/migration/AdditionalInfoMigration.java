/*
 * At version 4, gives UserAccount a new additionalInfo field and renames UserCreditCard's
 * additionalNotes to additionalInfo, so both classes use one field name; each step is skipped when
 * its class is absent from the schema.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class AdditionalInfoMigration extends BaseMigration implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        if (oldVersion == 4) {
            final RealmSchema schema = realm.getSchema();

            final RealmObjectSchema userAccountSchema = schema.get("UserAccount");

            if (userAccountSchema != null) {
                userAccountSchema.addField("additionalInfo", String.class);
            }

            final RealmObjectSchema userCreditCardSchema = schema.get("UserCreditCard");

            if (userCreditCardSchema != null) {
              // Renaming keeps the stored notes, which dropping and re-adding the field would
              // lose.
              userCreditCardSchema.renameField("additionalNotes", "additionalInfo");
            }

            AppLogger.logDebug("Migration complete");
        }
    }
}
