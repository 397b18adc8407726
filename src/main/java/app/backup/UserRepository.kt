/*
 * Opens a Realm for each lookup, runs the uuid transaction into a holder, and returns its already
 * detached User after use closes the Realm.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.model.DocumentMetadata as User

class UserRepository @Inject constructor(val realmConfig: RealmConfiguration) {

    fun findUser(uuid: String?): User? {
        val userHolder = Ref.ObjectRef<User?>()
        return Realm.getInstance(realmConfig).use { realm ->
            realm.executeTransaction(UserByUuidTransaction(uuid, userHolder))
            userHolder.element
        }
    }
}
