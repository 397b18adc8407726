/*
 * Looks up a Peripheral by identifier in a fresh Realm and returns a detached copy, or null when
 * none is found.
 */
package app.backup

import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.model.ItemRecord as Peripheral
import app.backup.FindByIdentifierTransaction as FindPeripheralTransaction

class PeripheralRepository @Inject constructor(
    val realmConfig: RealmConfiguration
) {

    fun findPeripheral(peripheralId: String): Peripheral? {
        val realm: Realm = Realm.getInstance(realmConfig)
        realm.use {
            // The holder is untyped, so its element is cast to Peripheral afterwards; any other
            // type there throws a ClassCastException.
            val peripheral = Ref.ObjectRef<Any?>().apply {
                realm.executeTransaction(FindPeripheralTransaction(peripheralId, this))
            }.element as Peripheral?
            return peripheral?.let {
                realm.copyFromRealm(it)
            }
        }
    }

}
