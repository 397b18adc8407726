/*
 * Collects Workspaces whose userItem is either not archived or deleted, returning at most cutoff
 * of them, and stores the live results in holder.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Workspace

class DeletedUserItemsQuery(val holder: Ref.ObjectRef<Any?>, val cutoff: Long) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val q = realm.where(Workspace::class.java)
        q.beginGroup()
        q.equalTo("userItem.archived", false)
        q.or()
        q.equalTo("userItem.deleted", true)
        q.endGroup()
        q.and()
        q.limit(cutoff)
        holder.element = q.findAll()
    }
}
