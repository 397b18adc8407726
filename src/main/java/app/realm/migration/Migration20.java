/*
 * Schema step for a Realm at version 20 only. It re-keys Profile on a new uuid field, creates
 * CustomTemplate and CustomField, and gives UserItem an image hash and a list of custom fields.
 * Profile and UserItem changes are skipped when those classes are absent, but the two new classes
 * are created in every case.
 */
package app.realm.migration;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;
import logging.TinyLogger;

public final class Migration20 extends BaseMigration implements Migration {
    @Override
    public final void migrate(DynamicRealm realm, long version) {
        TinyLogger.logDebugApi("Performing migration from v%d", version);
        if (version == 20) {
            RealmSchema schema = realm.getSchema();
            /* Modify Profile */
            /* Add Profile UUID and Profile Type Fields */
            RealmObjectSchema profileSchema = schema.get("Profile");
            if (null != profileSchema) {
                profileSchema.addField("type", String.class);
                profileSchema.addField("uuid", String.class);
                profileSchema.transform(new ProfileTransform());
                // The old primary key is dropped, and uuid made the key, only after the fields are
                // added and ProfileTransform has run over every row.
                profileSchema.removePrimaryKey();
                profileSchema.addPrimaryKey("uuid");
            }

            /* Custom Template */
            RealmObjectSchema customTemplateSchema = schema.create("CustomTemplate");
            customTemplateSchema.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
            customTemplateSchema.addField("label", String.class);
            customTemplateSchema.addField("type", int.class);
            customTemplateSchema.addField("isSecure", boolean.class);
            customTemplateSchema.addField("isDeleted", boolean.class);
            customTemplateSchema.addField("userUuid", String.class);
            customTemplateSchema.addField("dateAdded", long.class);

            /* Custom Field */
            RealmObjectSchema customFieldSchema = schema.create("CustomField");
            customFieldSchema.addField("uuid", String.class, FieldAttribute.PRIMARY_KEY);
            customFieldSchema.addField("value", String.class);
            // CustomTemplate must already exist here, since schema.get supplies the link target;
            // the order in which the classes are created matters.
            customFieldSchema.addRealmObjectField("customTemplate", schema.get("CustomTemplate"));

            /* Add Image Hash Field and Custom Field to User Item */
            RealmObjectSchema userItemSchema = schema.get("UserItem");
            if (null != userItemSchema) {
                userItemSchema.addField("imageHash", String.class);
                // Likewise, the list field needs CustomField to have been created above.
                userItemSchema.addRealmListField("customFields", schema.get("CustomField"));
            }
            TinyLogger.logDebugApi("Migration complete");
        }
    }
}
