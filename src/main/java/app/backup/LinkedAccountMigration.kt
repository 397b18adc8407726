package app.backup

import app.common.StringUtils
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.RealmObjectSchema

// One class backs several callbacks; the fields hold different types depending on the entry point used.
// (The notes' callbacks wait in NoteRepositoryLinkedAccountMigration.)
class LinkedAccountMigration(
    private val owner: Any,
    private val realm: Any
) : RealmObjectSchema.Function {

    override fun apply(record: DynamicRealmObject) {
        val linkedItemUuid = record.getString("linkedItemUuid")
        val authToken = record.getString("authToken")
        if (StringUtils.isNotEmpty(linkedItemUuid))
        {
            (realm as DynamicRealm).schema.get("UserAccount").transform(UserNoteLookup(1, authToken, linkedItemUuid))
        }

    }


}
