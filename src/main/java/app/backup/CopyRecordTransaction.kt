/*
 * Inserts or updates an ItemRecord and hands the managed copy back through the holder.
 */
package app.backup

import app.model.ItemRecord
import io.realm.Realm
import kotlin.jvm.internal.Ref

class CopyRecordTransaction(
    val holder: Ref.ObjectRef<Any?>,
    val item: ItemRecord
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        holder.element = realm.copyToRealmOrUpdate(item)
    }
}
