/*
 * Saves a Device by running DeviceInsertTransaction on a Realm opened from realmConfig, which use
 * closes when the block ends, and returns the device the transaction leaves in the holder.
 */
package app.backup

import app.realm.RealmConfigurationFactory
import io.realm.Realm
import io.realm.RealmConfiguration
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import app.model.Device

class DeviceRepository @Inject constructor(val realmConfig: RealmConfiguration, val configFactory: RealmConfigurationFactory) {

    fun saveDevice(device: Device): Device {
        return Realm.getInstance(realmConfig).use { realm ->
            val result = Ref.ObjectRef<Any?>()
            result.element = Device()
            realm.executeTransaction(DeviceInsertTransaction(result, device))
            // The holder now holds an unmanaged copy, so it stays readable after use closes the
            // Realm.
            result.element as Device
        }
    }
}
