package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;

public final class AccountStrengthMigration extends AppUtils implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        // Runs only for the step from version 19.
        if (oldVersion == 19) {
            final RealmObjectSchema userAccount = realm.D.a("UserAccount");

            if (userAccount != null) {
                userAccount.a("strength", int.class);
            }

            // Both fields are added before the transform runs, because it writes strength and
            // itemHash on every existing account.
            if (userAccount != null) {
                userAccount.a("itemHash", String.class);
                userAccount.m(new AccountStrengthTransform());
            }

            AppLogger.logDebug("Migration complete");
        }
    }
}
