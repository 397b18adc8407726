package app.realm.migration

import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

/**
 * Sets the User UUID derived from the User ID.
 */
class UserIdMigration : RealmObjectSchema.Function {
    override fun apply(obj: DynamicRealmObject) {
        // Id 42 gives "User_42"; ids outside Int range wrap when converted.
        obj.setString("uuid", "User_" + obj.getLong("id").toInt())
    }
}
