/*
 * Finds Item rows that are unarchived or deleted and whose userItem.lastUpdated is at or after the
 * cutoff, storing the live results in the holder.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import app.model.Company as Item

internal class DeletedItemsQueryTransaction(
    private val holder: Ref.ObjectRef<RealmResults<Item>?>,
    private val cutoffTime: Long
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.where(Item::class.java).apply {
            // Without the group, the implicit AND with the timestamp condition would bind only to
            // the deleted test.
            beginGroup()
            equalTo("userItem.archived", false)
            or()
            equalTo("userItem.deleted", true)
            endGroup()
            greaterThanOrEqualTo("userItem.lastUpdated", cutoffTime)
        }.findAll()
    }
}
