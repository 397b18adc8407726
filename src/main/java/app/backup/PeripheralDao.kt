package app.backup

import app.model.ItemRecord
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject

/** The paired extensions (schema Peripheral) in the personal Realm. */
class PeripheralDao @Inject constructor(val realmConfig: RealmConfiguration) {

    /** A detached copy of the peripheral with this uid, or null. */
    fun findPeripheral(peripheralId: String): ItemRecord? = Realm.getInstance(realmConfig).use { realm ->
        realm.where(ItemRecord::class.java).equalTo("identifier", peripheralId).findFirst()?.let { realm.copyFromRealm(it) }
    }
}
