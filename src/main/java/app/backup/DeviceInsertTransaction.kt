package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Device

class DeviceInsertTransaction(val holder: Ref.ObjectRef<Any?>, val device: Device) : Realm.Transaction {
    override fun execute(realm: Realm) {
        // Returns an unmanaged copy of what copyToRealmOrUpdate produces from the given device.
        holder.element = realm.copyFromRealm(realm.copyToRealmOrUpdate(device))
    }
}
