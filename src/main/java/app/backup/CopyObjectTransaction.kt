package app.backup

import app.model.User
import io.realm.Realm
import kotlin.jvm.internal.Ref

class CopyObjectTransaction(
    val user: User,
    val item: Ref.ObjectRef<Any?>
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Detaching after copyToRealm keeps the result valid once this Realm closes.
        val result = realm.copyFromRealm(realm.copyToRealm(user))
        item.element = result
    }
}
