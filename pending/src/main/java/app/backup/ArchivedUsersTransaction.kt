package app.backup

import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import models.User

internal class ArchivedUsersTransaction(
    private val holder: Ref.ObjectRef<RealmResults<User>?>
) : Realm.Transaction {
    /**
     * Keeps only users whose archived field is false. The results are live and tied to the realm.
     */
    override fun execute(realm: Realm) {
        realm.where(User::class.java)
            .c("archived", false)
            .f()
            .also {
                holder.element = it
            }
    }
}
