package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import logging.TinyLogger;

public final class Migration6 extends AppUtils implements Migration {
    @Override
    public final void migrate(DynamicRealm realm, long version) {
        TinyLogger.logDebugApi("Performing migration from v%d", version);
        // Every version is logged, but the schema changes only when the old version is exactly 6.
        // Any other version does nothing more.
        if (version == 6) {
            RealmSchema schema = realm.D;
            RealmObjectSchema userItemSchema = schema.a("UserItem");
            // Each class is skipped when a returns null for it, so one missing class does not stop
            // the other.
            if (null != userItemSchema) {
                userItemSchema.a("_nickname_lowercase", String.class);
                userItemSchema.transform(new NicknameLowercaseTransform());
            }
            RealmObjectSchema userAccountSchema = schema.a("UserAccount");
            if (null != userAccountSchema) {
                userAccountSchema.a("_accountName_lowercase", String.class, FieldAttribute.REQUIRED);
                userAccountSchema.transform(new AccountNameLowercaseTransform());
            }
            TinyLogger.logDebugApi("Migration complete");
        }
    }
}
