/*
 * At version 16, creates the PasswordHistory, EncryptionKey, OperationScope, AccessList and
 * RealmString classes, then extends User, UserAccount and UserItem with fields and lists that
 * point at them, running a transform on each of those three to fill the new data. Classes are
 * created before any link field names them, because each link takes its target from schema.get at
 * that moment. Each existing class is changed only when it is present.
 */
package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;
import static io.realm.FieldAttribute.REQUIRED;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class PasswordHistoryMigration extends BaseMigration implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logRaw("Performing migration from v%d", oldVersion);

        if (oldVersion == 16) {
            final RealmSchema schema = realm.getSchema();

            final RealmObjectSchema passwordHistory = schema.create("PasswordHistory");

            passwordHistory.addField("uuid", String.class, PRIMARY_KEY);
            passwordHistory.addField("password", String.class, REQUIRED);
            passwordHistory.addField("dateUpdated", Long.class, REQUIRED);

            passwordHistory.removePrimaryKey();
            passwordHistory.addPrimaryKey("uuid");

            final RealmObjectSchema encryptionKey = schema.create("EncryptionKey");

            encryptionKey.addField("uuid", String.class, PRIMARY_KEY);
            encryptionKey.addField("encryptionKey", String.class);
            encryptionKey.addField("type", String.class);

            // EncryptionKey, and AccessList below, each hold a single link to User; User in turn
            // gains a list of each.
            encryptionKey.addRealmObjectField("user", schema.get("User"));

            final RealmObjectSchema operationScope = schema.create("OperationScope");

            operationScope.addField("uuid", String.class, PRIMARY_KEY);
            operationScope.addField("type", String.class);
            operationScope.addField("targetUuid", String.class);
            operationScope.addField("name", String.class);
            operationScope.addField("description", String.class);

            final RealmObjectSchema accessList = schema.create("AccessList");

            accessList.addField("uuid", String.class, PRIMARY_KEY);

            accessList.addRealmObjectField("user", schema.get("User"));

            accessList.addField("subscribed", Boolean.class, REQUIRED);
            accessList.addField("lastUpdated", Long.class, REQUIRED);
            accessList.addField("lastSync", Long.class, REQUIRED);

            // OperationScope was created a few steps earlier, so this lookup finds it.
            accessList.addRealmObjectField("operationScope", schema.get("OperationScope"));

            final RealmObjectSchema realmString = schema.create("RealmString");
            // value is the primary key, so two RealmString objects can never hold the same text.
            realmString.addField("value", String.class, PRIMARY_KEY);

            final RealmObjectSchema userRealmSchema = schema.get("User");

            if (userRealmSchema != null) {
                userRealmSchema.addField("uuid", String.class);

                userRealmSchema.addRealmListField("encryptionKeys", schema.get("EncryptionKey"));
                userRealmSchema.addRealmListField("accessLists", schema.get("AccessList"));

                // The transform runs before the primary key moves to uuid, so the key is placed
                // over the values the transform leaves.
                userRealmSchema.transform(new UserIdMigration());

                userRealmSchema.removePrimaryKey();
                userRealmSchema.addPrimaryKey("uuid");
            }

            final RealmObjectSchema userAccountSchema = schema.get("UserAccount");

            if (userAccountSchema != null) {
                userAccountSchema.addRealmListField("websites", schema.get("RealmString"));
                userAccountSchema.addRealmListField("passwordHistoryRealmList", schema.get("PasswordHistory"));
                // Runs after both lists exist: the transform creates PasswordHistory objects
                // through realm and appends each one to passwordHistoryRealmList.
                userAccountSchema.transform(new PasswordHistoryTransform(realm));
            }

            final RealmObjectSchema userItemSchema = schema.get("UserItem");

            if (userItemSchema != null) {
                userItemSchema.addField("archived", Boolean.class, REQUIRED);
                // archived is a required Boolean, so the transform gives every existing item an
                // explicit false.
                userItemSchema.transform(new UserItemArchivedTransform());
            }

            AppLogger.logDebug("Migration complete");
        }
    }
}
