/*
 * Saves a user into Realm with insert-or-update and returns a detached copy, which stays usable
 * after use closes the Realm instance.
 */
package app.backup

import app.model.User
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class CopyAndSaveStore @Inject constructor(val configuration: RealmConfiguration) {

    fun copyAndSave(user: User): User {
        // Start with an empty user that the transaction replaces
        val result = Ref.ObjectRef<Any?>()
        result.element = User()

        Realm.getInstance(configuration).use { realm ->
            realm.executeTransaction(CopyObjectTransaction(user, result))
        }

        return result.element as User
    }
}
