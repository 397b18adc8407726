/*
 * Inside a Realm transaction, collects every Workspace whose userItem is not archived and stores
 * the live results in holder.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Workspace

class ActiveUserItemsQuery(val holder: Ref.ObjectRef<Any?>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val q = realm.where(Workspace::class.java)
        q.equalTo("userItem.archived", false)
        holder.element = q.findAll()
    }
}
