/*
 * Migration step that touches UserTwofa only for exactly version 46.
 */
package app.realm.migration

import io.realm.DynamicRealm

// Adds "linkedItemUsername" to UserTwofa at schema version 46.
class UserTwofaMigration3: MigrationStep {
    override fun migrate(realm: DynamicRealm, version: Long) {
        if (version == 46L) {
            val schema = realm.schema.get("UserTwofa")
            schema?.let {
                schema.addField("linkedItemUsername", String::class.java)
            }
            // Adding the field first lets the transform write it; a missing class skips both.
            schema?.transform(LinkedUsernameTransform(realm))
        }
    }
}
