package app.backup

import app.model.ItemRecord
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FindAuthKeyTransaction(
    val authKi: String,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val realmQuery = realm.where(ItemRecord::class.java)
        // The holder gets the first record with this authKi, or null if none.
        realmQuery.equalTo("authKi", authKi)
        holder.element = realmQuery.findFirst()
    }
}
