/*
 * Opens a Realm per call, runs an Item transaction that fills a holder, and returns a detached
 * copy so the result outlives the Realm that use closes.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.model.Company as Item

class ItemRepository2 @Inject constructor(val realmConfig: RealmConfiguration) {

    fun findItem(uuid: String): Item? {
        return Realm.getInstance(realmConfig).use {
            // The copy must be taken inside use; once use returns, the Realm is closed and the
            // managed object is invalid.
            Ref.ObjectRef<Item?>().apply {
                it.executeTransaction(FindItemTransaction(uuid, this))
            }.element?.let { item -> it.copyFromRealm(item) }
        }
    }

    fun saveItem(item: Item?): Item? {
        return Realm.getInstance(realmConfig).use {
            Ref.ObjectRef<Item?>().apply {
                it.executeTransaction(CopyItemTransaction2(this, item))
            }.element?.let { saved -> it.copyFromRealm(saved) }
        }
    }
}
