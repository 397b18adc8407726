package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;
import static io.realm.FieldAttribute.REQUIRED;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class LogItemMigration extends AppUtils implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        // Runs only for the step from version 5; LogItem is a new class, so no existing rows need
        // filling.
        if (oldVersion == 5) {
            final RealmSchema schema = realm.D;

            final RealmObjectSchema logItemSchema = schema.i("LogItem");

            // id is the primary key, so two log items cannot share an id.
            logItemSchema.a("id", String.class, PRIMARY_KEY);

            logItemSchema.a("pending", boolean.class);
            logItemSchema.a("date", long.class);
            // type is REQUIRED and the primitive pending and date cannot be null; every other
            // string may be null.
            logItemSchema.a("type", String.class, REQUIRED);
            logItemSchema.a("imageId", String.class);
            logItemSchema.a("titleField", String.class);
            logItemSchema.a("titleField2", String.class);
            logItemSchema.a("bodyField", String.class);
            logItemSchema.a("bodyField2", String.class);
            logItemSchema.a("status", String.class);
            logItemSchema.a("requestId", String.class);
            logItemSchema.a("requestData", String.class);

            AppLogger.logDebug("Migration complete");
        }
    }
}
