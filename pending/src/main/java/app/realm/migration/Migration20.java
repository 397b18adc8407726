package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import logging.TinyLogger;

public final class Migration20 extends AppUtils implements Migration {
    @Override
    public final void migrate(DynamicRealm realm, long version) {
        TinyLogger.logDebugApi("Performing migration from v%d", version);
        // Only a source version of exactly 20 changes the schema. Every other version only logs.
        if (version == 20) {
            RealmSchema schema = realm.D;
            /* Modify Profile */
            /* Add Profile UUID and Profile Type Fields */
            RealmObjectSchema profileSchema = schema.a("Profile");
            // Profile is skipped when a returns null. The transform runs after the a calls for
            // type and uuid and before the j and b calls.
            if (null != profileSchema) {
                profileSchema.a("type", String.class);
                profileSchema.a("uuid", String.class);
                profileSchema.transform(new ProfileTransform());
                profileSchema.j();
                profileSchema.b("uuid");
            }

            /* Custom Template */
            RealmObjectSchema customTemplateSchema = schema.i("CustomTemplate");
            customTemplateSchema.a("uuid", String.class, FieldAttribute.PRIMARY_KEY);
            customTemplateSchema.a("label", String.class);
            customTemplateSchema.a("type", int.class);
            customTemplateSchema.a("isSecure", boolean.class);
            customTemplateSchema.a("isDeleted", boolean.class);
            customTemplateSchema.a("userUuid", String.class);
            customTemplateSchema.a("dateAdded", long.class);

            /* Custom Field */
            RealmObjectSchema customFieldSchema = schema.i("CustomField");
            customFieldSchema.a("uuid", String.class, FieldAttribute.PRIMARY_KEY);
            customFieldSchema.a("value", String.class);
            // a looks up CustomTemplate here only after i was called for it above, so this must
            // stay after that block.
            customFieldSchema.e("customTemplate", schema.a("CustomTemplate"));

            /* Add Image Hash Field and Custom Field to User Item */
            RealmObjectSchema userItemSchema = schema.a("UserItem");
            if (null != userItemSchema) {
                userItemSchema.a("imageHash", String.class);
                // CustomField is likewise looked up after its own block. The UserItem changes are
                // skipped when a returns null.
                userItemSchema.d("customFields", schema.a("CustomField"));
            }
            TinyLogger.logDebugApi("Migration complete");
        }
    }
}
