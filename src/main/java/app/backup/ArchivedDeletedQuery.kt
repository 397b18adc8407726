/*
 * Collects UserLink notes that are not archived or are deleted, capped at limit rows, and leaves
 * the live RealmResults in resultHolder.
 */
package app.backup

import app.model.UserLink
import io.realm.Realm
import kotlin.jvm.internal.Ref

class ArchivedDeletedQuery(
    private val resultHolder: Ref.ObjectRef<Any?>,
    private val limit: Long
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        val query = realm.where(UserLink::class.java)
        // The group confines the or to these two checks.
        query.beginGroup()
        query.equalTo("userItem.archived", false)
        query.or()
        query.equalTo("userItem.deleted", true)
        query.endGroup()
        query.and()
        query.limit(limit)
        resultHolder.element = query.findAll()
    }


}
