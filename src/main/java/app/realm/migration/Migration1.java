/*
 * Schema step for a Realm at version 1 only: it adds an int cardType to UserCreditCard and sets it
 * to 1 on every existing row through CardTypeMigrationHelper. Other versions only log the start
 * line.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import logging.TinyLogger;

public final class Migration1 extends BaseMigration implements Migration {
    @Override
    public final void migrate(DynamicRealm realm, long version) {
        TinyLogger.logDebugApi("Performing migration from v%d", version);
        if (version == 1) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema userCreditCardSchema = schema.get("UserCreditCard");
            if (null != userCreditCardSchema) {
                // The field is added before the transform, since setInt on each object needs
                // cardType to exist in the schema.
                userCreditCardSchema.addField("cardType", int.class);
                userCreditCardSchema.transform(new CardTypeMigrationHelper());
            }
            TinyLogger.logDebugApi("Migration complete");
        }
    }
}
