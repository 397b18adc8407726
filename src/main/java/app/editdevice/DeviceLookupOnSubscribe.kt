/*
 * Applies a name, alias and description edit to one stored device and hands the result to a Single
 * subscriber. It opens a Realm, runs DeviceUpdateTransaction synchronously and closes the Realm.
 * The transaction writes into a shared reference, which is read only after the close.
 */
package app.editdevice

import app.model.Device
import app.sync4.ErrorLogger
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.Realm
import kotlin.jvm.internal.Ref

class DeviceLookupOnSubscribe(
    private val deviceRepository: DeviceRepository,
    private val uuid: String,
    private val name: String,
    private val alias: String,
    private val description: String
) : SingleOnSubscribe<Device> {
    override fun subscribe(emitter: SingleEmitter<Device>) {
        // One timestamp is taken before the transaction, so the device and its user get the same
        // value.
        val timestamp = System.currentTimeMillis()
        val realm = Realm.getInstance(deviceRepository.realmConfiguration)
        val result = Ref.ObjectRef<Device?>()
        realm.executeTransaction(DeviceUpdateTransaction(uuid, result, name, alias, description, timestamp))
        realm.close()
        val device = result.element
        if (device != null) {
            emitter.onSuccess(device)
        } else {
            // No uuid match leaves the reference null; onSuccess is skipped and the emitter goes
            // to ErrorLogger instead.
            ErrorLogger.log("device not found ", emitter) }
    }
}
