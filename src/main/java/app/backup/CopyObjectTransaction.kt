package app.backup

import app.model.User
import io.realm.Realm
import kotlin.jvm.internal.Ref

class CopyObjectTransaction(
    val user: User,
    val holder: Ref.ObjectRef<Any?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Detaching after copyToRealmOrUpdate keeps the result valid once this Realm closes; this
        // device, stored under an account verified before, passes to the new one.
        holder.element = realm.copyFromRealm(realm.copyToRealmOrUpdate(user))
    }
}
