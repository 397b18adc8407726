package app.backup

import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import models.User

internal class FirstUserItemTransaction(
    private val holder: Ref.ObjectRef<RealmResults<User>?>
) : Realm.Transaction {
    /**
     * All User rows, unfiltered, returned as live results tied to the open realm.
     */
    override fun execute(realm: Realm) {
        holder.element = realm
            .where(User::class.java)
            .f()
    }
}
