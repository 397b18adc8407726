package app.backup

import app.model.ItemRecord
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FindByAuthKeyTransaction(
    val authKi: String,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val realmQuery = realm.where(ItemRecord::class.java)
        // The first record with this authKi, or null, is stored.
        realmQuery.equalTo("authKi", authKi)
        holder.element = realmQuery.findFirst()
    }
}
