package app.backup

import app.model.Contact
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref

class ItemCopyRepository @Inject constructor(
    val configuration: RealmConfiguration
) {

    /**
     * Stores the contact and returns a detached copy that stays usable after use closes the Realm.
     */
    fun copyItem(contact: Contact): Contact? {
        return Realm.getInstance(configuration).use { realm ->
            // Holder filled by the transaction
            val result = Ref.ObjectRef<Any?>()
            realm.executeTransaction(CopyItemTransaction(result, contact))

            // Return a detached copy if a record was stored
            (result.element as Contact?)?.let { realm.copyFromRealm(it) }
        }
    }
}
