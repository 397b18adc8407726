/*
 * Finds the first User with the given uuid and stores a detached copy in the holder, or null when
 * none matches.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.DocumentMetadata as User

internal class UserByUuidTransaction(
    private val uuid: String?,
    private val holder: Ref.ObjectRef<User?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm
            .where(User::class.java)
            .equalTo("uuid", uuid)
            .findFirst()
            ?.let {
                realm.copyFromRealm(it)
            }
    }
}
