/*
 * Reads and upserts Workspace records, each call in its own Realm that use opens and closes.
 * Transactions fill an untyped reference, which is cast back to Workspace and detached before
 * return.
 */
package app.backup

import app.model.Workspace
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class UserAccountRepository @Inject constructor(val config: RealmConfiguration) {

    fun findUserAccountByUuid(uuid: String): Workspace? {
        Realm.getInstance(config).use { realm ->
            val found = Ref.ObjectRef<Any?>()
            realm.executeTransaction(UserItemLookup(uuid, found))
            // A null element, meaning no match, passes straight through as null.
            return (found.element as Workspace?)?.let { realm.copyFromRealm(it) }
        }
    }

    fun saveUserAccount(userAccount: Workspace): Workspace? {
        Realm.getInstance(config).use { realm ->
            val saved = Ref.ObjectRef<Any?>()
            realm.executeTransaction(CopyNoteToRealm(saved, userAccount))
            return (saved.element as Workspace?)?.let { realm.copyFromRealm(it) }
        }
    }
}
