package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import models.User

internal class UserByUuidTransaction(
    private val uuid: String?,
    private val holder: Ref.ObjectRef<User?>
) : Realm.Transaction {
    /**
     * Returns a detached copy, or null when no user has this uuid.
     */
    override fun execute(realm: Realm) {
        holder.element = realm
            .where(User::class.java)
            .e("uuid", uuid)
            .g()
            ?.let {
                realm.copyFromRealm(it)
            }
    }
}
