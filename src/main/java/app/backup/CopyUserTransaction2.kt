/*
 * Upserts a User and stores a detached copy of the managed result in the holder, so callers can
 * use it after closing Realm.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.DocumentMetadata as User

internal class CopyUserTransaction2(
    private val holder: Ref.ObjectRef<User>,
    private val user: User
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.copyToRealmOrUpdate(user).let { realm.copyFromRealm(it) }
    }
}
