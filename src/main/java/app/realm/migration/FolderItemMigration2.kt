/*
 * A migration step that alters the FolderItem schema only when handed exactly version 45.
 */
package app.realm.migration

import io.realm.DynamicRealm

// Adds the "manual" flag to FolderItem at schema version 45.
class FolderItemMigration2: MigrationStep {
    override fun migrate(realm: DynamicRealm, version: Long) {
        if (version == 45L) {
            val schema = realm.schema.get("FolderItem")
            // If FolderItem is absent from the schema, nothing happens.
            schema?.let {
                schema
                    .addField("manual", Boolean::class.java)
                    .transform(ManualFlagTransform())
            }
        }
    }
}
