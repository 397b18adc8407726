package app.backup

import app.model.ItemRecord
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FindByAuthKeyTransaction(
    val device_uuid: String,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val realmQuery = realm.where(ItemRecord::class.java)
        // device_uuid is matched against the authKi field; the first match or null is stored.
        realmQuery.equalTo("authKi", device_uuid)
        val realmObjectList = realmQuery.findFirst()
        holder.element = realmObjectList
    }
}
