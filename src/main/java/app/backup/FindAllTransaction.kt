/*
 * Loads every OperationScope into the holder as live results, which NodeDao.findAll detaches
 * before closing the Realm.
 */
package app.backup

import app.model.OperationScope
import io.realm.Realm
import kotlin.jvm.internal.Ref

class FindAllTransaction(
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.where(OperationScope::class.java).findAll()
    }
}
