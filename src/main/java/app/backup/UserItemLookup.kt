package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Workspace

/**
 * Finds the first Workspace whose userItem has this uuid, or null when there is none.
 */
class UserItemLookup(val uuid: String, val holder: Ref.ObjectRef<Any?>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val query = realm.where(Workspace::class.java)
        query.equalTo("userItem.uuid", uuid)
        holder.element = query.findFirst()
    }
}
