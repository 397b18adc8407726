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

        // Only the step from version 44 changes the schema; other versions just log.
        if (oldVersion == 44) {
            final RealmSchema schema = realm.D;

            // Creation is skipped when BackupPublicKey already exists, so a repeat run leaves the
            // schema unchanged.
            if (schema.a("BackupPublicKey") == null) {
                final RealmObjectSchema backupPublicKey = schema.i("BackupPublicKey");

                backupPublicKey.a("uuid", String.class, PRIMARY_KEY);
                backupPublicKey.a("publicKey", String.class);

                AppLogger.logDebug("Migration complete");
            }
        }
    }
}
