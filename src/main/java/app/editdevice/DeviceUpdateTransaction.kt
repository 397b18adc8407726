/*
 * Runs inside a Realm write transaction. It finds the first device with the given uuid and copies
 * name, alias and description into its name, os and platform. It then stamps the device and its
 * user with the timestamp.
 */
package app.editdevice

import app.model.Device
import io.realm.Realm
import kotlin.jvm.internal.Ref

class DeviceUpdateTransaction(
    private val uuid: String,
    private val result: Ref.ObjectRef<Device?>,
    private val name: String,
    private val alias: String,
    private val description: String,
    private val timestamp: Long
) :
    Realm.Transaction {

    override fun execute(realm: Realm) {
        val device = realm.where(Device::class.java)
            .equalTo("uuid", uuid)
            .findFirst()

        device?.apply {
            this.name = this@DeviceUpdateTransaction.name
            os = alias
            platform = description
            lastUpdated = timestamp
            this.lastUpdated = timestamp
            this.user.lastUpdated = timestamp
        }

        // The unmanaged copy stays readable after the caller closes the Realm; with no match the
        // reference is set to null.
        result.element = device?.let { realm.copyFromRealm(it) }
    }
}
