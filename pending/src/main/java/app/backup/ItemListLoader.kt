/*
 * Inside a Realm transaction, loads every StoredItem and puts an unmanaged copy of the whole list
 * into holder.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import model.StoredItem

class ItemListLoader(val holder: Ref.ObjectRef<Any?>, val realm: Realm) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = this.realm.copyFromRealm(realm.where(StoredItem::class.java).findAll())
    }
}
