package app.backup

import app.model.ItemRecord
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FindAuthKeyTransaction(
    val itemName: String,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val realmQuery = realm.where(ItemRecord::class.java)
        // itemName is matched against authKi; the holder gets the first match, or null if none.
        realmQuery.equalTo("authKi", itemName)
        val realmObjectList = realmQuery.findFirst()
        holder.element = realmObjectList
    }
}
