/*
 * Schema step for a Realm at version 6 only. It adds lowercase companion fields to UserItem and
 * UserAccount, each filled by its own transform, and skips either class if it is absent.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import logging.TinyLogger;

public final class Migration6 extends BaseMigration implements Migration {
    @Override
    public final void migrate(DynamicRealm realm, long version) {
        TinyLogger.logDebugApi("Performing migration from v%d", version);
        if (version == 6) {
            RealmSchema schema = realm.getSchema();
            RealmObjectSchema userItemSchema = schema.get("UserItem");
            if (null != userItemSchema) {
                userItemSchema.addField("_nickname_lowercase", String.class);
                userItemSchema.transform(new NicknameLowercaseTransform());
            }
            RealmObjectSchema userAccountSchema = schema.get("UserAccount");
            if (null != userAccountSchema) {
                // Unlike the UserItem field, this one is REQUIRED, so it cannot hold null; the
                // transform then runs over each account.
                userAccountSchema.addField("_accountName_lowercase", String.class, FieldAttribute.REQUIRED);
                userAccountSchema.transform(new AccountNameLowercaseTransform());
            }
            TinyLogger.logDebugApi("Migration complete");
        }
    }
}
