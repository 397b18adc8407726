package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import models.Item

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
            .e("userItem.uuid", uuid)
            .g()
    }
}
