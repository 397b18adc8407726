/*
 * At version 19, adds strength and itemHash to UserAccount, then runs AccountStrengthTransform to
 * fill both for every existing row; any other version only logs.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

public final class AccountStrengthMigration extends BaseMigration implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        if (oldVersion == 19) {
            final RealmObjectSchema userAccount = realm.getSchema().get("UserAccount");

            if (userAccount != null) {
                userAccount.addField("strength", int.class);
            }

            if (userAccount != null) {
                userAccount.addField("itemHash", String.class);
                // Runs after both addField calls, because the transform writes strength and
                // itemHash.
                userAccount.transform(new AccountStrengthTransform());
            }

            AppLogger.logDebug("Migration complete");
        }
    }
}
