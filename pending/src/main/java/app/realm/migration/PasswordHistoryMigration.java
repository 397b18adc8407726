package app.realm.migration;

import static io.realm.FieldAttribute.PRIMARY_KEY;
import static io.realm.FieldAttribute.REQUIRED;

import app.common.AppLogger;
import io.realm.DynamicRealm;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public final class PasswordHistoryMigration extends AppUtils implements Migration {

    @Override
    public final void migrate(final DynamicRealm realm, final long oldVersion) {
        AppLogger.logRaw("Performing migration from v%d", oldVersion);

        // Runs only for the step from version 16; every other version only logs.
        if (oldVersion == 16) {
            final RealmSchema schema = realm.D;

            // New classes are created first, because fields added to User, UserAccount and
            // UserItem below refer to them.
            final RealmObjectSchema passwordHistory = schema.i("PasswordHistory");

            passwordHistory.a("uuid", String.class, PRIMARY_KEY);
            passwordHistory.a("password", String.class, REQUIRED);
            passwordHistory.a("dateUpdated", Long.class, REQUIRED);

            passwordHistory.j();
            passwordHistory.b("uuid");

            final RealmObjectSchema encryptionKey = schema.i("EncryptionKey");

            encryptionKey.a("uuid", String.class, PRIMARY_KEY);
            encryptionKey.a("encryptionKey", String.class);
            encryptionKey.a("type", String.class);

            encryptionKey.e("user", schema.a("User"));

            // OperationScope is created before AccessList, which links to it.
            final RealmObjectSchema operationScope = schema.i("OperationScope");

            operationScope.a("uuid", String.class, PRIMARY_KEY);
            operationScope.a("type", String.class);
            operationScope.a("targetUuid", String.class);
            operationScope.a("name", String.class);
            operationScope.a("description", String.class);

            final RealmObjectSchema accessList = schema.i("AccessList");

            accessList.a("uuid", String.class, PRIMARY_KEY);

            accessList.e("user", schema.a("User"));

            accessList.a("subscribed", Boolean.class, REQUIRED);
            accessList.a("lastUpdated", Long.class, REQUIRED);
            accessList.a("lastSync", Long.class, REQUIRED);

            accessList.e("operationScope", schema.a("OperationScope"));

            // value is the primary key, so two RealmString rows cannot hold the same text.
            final RealmObjectSchema realmString = schema.i("RealmString");
            realmString.a("value", String.class, PRIMARY_KEY);

            final RealmObjectSchema userRealmSchema = schema.a("User");

            // Existing classes are altered only if present, so a realm lacking one still migrates;
            // the new classes above are created unconditionally.
            if (userRealmSchema != null) {
                userRealmSchema.a("uuid", String.class);

                userRealmSchema.d("encryptionKeys", schema.a("EncryptionKey"));
                userRealmSchema.d("accessLists", schema.a("AccessList"));

                userRealmSchema.m(new UserIdMigration());

                userRealmSchema.j();
                userRealmSchema.b("uuid");
            }

            final RealmObjectSchema userAccountSchema = schema.a("UserAccount");

            if (userAccountSchema != null) {
                userAccountSchema.d("websites", schema.a("RealmString"));
                // The list field and the PasswordHistory class must exist before the transform
                // runs, since it creates history entries and adds them to this list.
                userAccountSchema.d("passwordHistoryRealmList", schema.a("PasswordHistory"));
                // The realm is passed so the transform can create PasswordHistory objects within
                // this migration.
                userAccountSchema.m(new PasswordHistoryTransform(realm));
            }

            final RealmObjectSchema userItemSchema = schema.a("UserItem");

            if (userItemSchema != null) {
                // Added as REQUIRED; the transform then gives every existing item an explicit
                // false.
                userItemSchema.a("archived", Boolean.class, REQUIRED);
                userItemSchema.m(new UserItemArchivedTransform());
            }

            AppLogger.logDebug("Migration complete");
        }
    }
}
