package app.backup

import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref
import app.model.DocumentMetadata as User

internal class FirstUserItemTransaction(
    private val holder: Ref.ObjectRef<User?>
) : Realm.Transaction {
    /**
     * All User rows, unfiltered, returned as live results tied to the open realm.
     */
    override fun execute(realm: Realm) {
        holder.element = realm
            .where(User::class.java)
            .findFirst()
    }
}
