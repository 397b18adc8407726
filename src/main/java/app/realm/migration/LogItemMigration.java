/*
 * At version 5, adds the LogItem class: a String id primary key, a pending flag, a date held as a
 * long, and string fields for type, image, two titles, two bodies, status and request details.
 */
package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;
import static io.realm.FieldAttribute.REQUIRED;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class LogItemMigration extends BaseMigration implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logDebug("Performing migration from v%d", oldVersion);

        if (oldVersion == 5) {
            final RealmSchema schema = realm.getSchema();

            // No existence check precedes create, so this step assumes LogItem is not yet in the
            // schema.
            final RealmObjectSchema logItemSchema = schema.create("LogItem");

            logItemSchema.addField("id", String.class, PRIMARY_KEY);

            // Primitive boolean and long fields can never hold null in Realm, so pending and date
            // always carry a value.
            logItemSchema.addField("pending", boolean.class);
            logItemSchema.addField("date", long.class);
            // REQUIRED makes type non-null; the other String fields accept null.
            logItemSchema.addField("type", String.class, REQUIRED);
            logItemSchema.addField("imageId", String.class);
            logItemSchema.addField("titleField", String.class);
            logItemSchema.addField("titleField2", String.class);
            logItemSchema.addField("bodyField", String.class);
            logItemSchema.addField("bodyField2", String.class);
            logItemSchema.addField("status", String.class);
            logItemSchema.addField("requestId", String.class);
            logItemSchema.addField("requestData", String.class);

            AppLogger.logDebug("Migration complete");
        }
    }
}
