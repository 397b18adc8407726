package app.backup

import app.model.ItemRecord
import io.realm.Realm
import kotlin.jvm.internal.Ref

/** Puts the paired extension with this identifier (managed, or null) in [holder]. */
class FindPeripheralTransaction(
    private val peripheralId: String,
    private val holder: Ref.ObjectRef<ItemRecord?>
) : Realm.Transaction {

    override fun execute(realm: Realm) {
        holder.element = realm.where(ItemRecord::class.java).equalTo("identifier", peripheralId).findFirst()
    }
}
