/*
 * Repository over UserTwofa records that opens a fresh Realm for each call and runs one
 * transaction that fills a reference. It returns a detached copy, so results outlive the closed
 * realm.
 */
package app.backup

import app.model.UserTwofa
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class LinkedItemRepository @Inject constructor(val config: RealmConfiguration) {

    /** The same configuration under the name the 2FA repository reads. */
    val realmConfiguration: RealmConfiguration get() = config

    fun findLinkedItem(linkedUuid: String): UserTwofa? {
        Realm.getInstance(config).use { realm ->
            val found = Ref.ObjectRef<UserTwofa?>()
            realm.executeTransaction(ItemByLinkedUuidTransaction(linkedUuid, found))
            return found.element?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * Upserts by the item's primary key and returns the stored state as a detached copy, or null.
     */
    fun saveLinkedItem(item: UserTwofa): UserTwofa? {
        Realm.getInstance(config).use { realm ->
            val saved = Ref.ObjectRef<UserTwofa?>()
            realm.executeTransaction(ItemCopyTransaction(saved, item))
            return saved.element?.let { realm.copyFromRealm(it) }
        }
    }

    /**
     * Delegates the whole change for this uuid to ResetUserItemTransaction within one write
     * transaction.
     */
    fun deleteItem(uuid: String) {
        Realm.getInstance(config).use { realm ->
            realm.executeTransaction(ResetUserItemTransaction(uuid))
        }
    }
}
