/*
 * At version 44, creates the BackupPublicKey class with a uuid primary key and a publicKey string;
 * it implements Migration directly rather than extending BaseMigration.
 */
package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class BackupPublicKeyMigration implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        if (oldVersion == 44) {
            final RealmSchema schema = realm.getSchema();

            // Skipped when the class already exists, so nothing is created twice and the
            // completion message is logged only when it is.
            if (schema.get("BackupPublicKey") == null) {
                final RealmObjectSchema backupPublicKey = schema.create("BackupPublicKey");

                backupPublicKey.addField("uuid", String.class, PRIMARY_KEY);
                backupPublicKey.addField("publicKey", String.class);

                AppLogger.logDebug("Migration complete");
            }
        }
    }
}
