package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Company as Item

internal class FindItemTransaction(
    private val uuid: String,
    private val holder: Ref.ObjectRef<Item?>
) : Realm.Transaction {
    /**
     * Managed result, usable only while the realm is open. The caller copies it.
     */
    override fun execute(realm: Realm) {
        holder.element = realm
            .where(Item::class.java)
            .equalTo("userItem.uuid", uuid)
            .findFirst()
    }
}
