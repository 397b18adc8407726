/*
 * At version 18, adds a boolean isTrusted field to Peripheral and then sets it to false on every
 * existing peripheral through IsTrustedDefaultTransform; a schema without Peripheral gets neither
 * step.
 */
package app.realm.migration;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class PeripheralTrustMigration extends BaseMigration implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        if (oldVersion == 18) {
            final RealmSchema schema = realm.getSchema();

            final RealmObjectSchema peripheral = schema.get("Peripheral");

            if (peripheral != null) {
                peripheral.addField("isTrusted", boolean.class);
            }

            if (peripheral != null) {
                // Must follow addField, because the transform writes isTrusted.
                peripheral.transform(new IsTrustedDefaultTransform());
            }

            AppLogger.logDebug("Migration complete");
        }
    }
}
