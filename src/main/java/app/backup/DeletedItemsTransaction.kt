package app.backup

import app.model.Tag
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

internal class DeletedItemsTransaction(
    private val holder: Ref.ObjectRef<RealmResults<Tag>?>,
    private val limit: Long
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        // Grouped condition on the archived and deleted flags.
        val query = realm.where(Tag::class.java)
        query.beginGroup()
        query.equalTo("userItem.archived", false).or().equalTo("userItem.deleted", true).endGroup()
        // Cap the number of results.
        query.limit(limit)
        // A live result, readable only while the realm that ran this transaction stays open.
        holder.element = query.findAll()
    }
}
