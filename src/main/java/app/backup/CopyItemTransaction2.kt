/*
 * Inserts or updates the given Item and stores the managed object, not a detached copy, in the
 * holder.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Company as Item

internal class CopyItemTransaction2(
    private val holder: Ref.ObjectRef<Item?>,
    private val item: Item?
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.copyToRealmOrUpdate(item)
    }
}
