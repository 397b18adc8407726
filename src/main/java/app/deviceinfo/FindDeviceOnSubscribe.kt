package app.deviceinfo

import app.editdevice.DeviceRepository
import app.model.Device
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.Realm

/** Looks up the stored device with this uuid and emits a detached copy; an unknown uuid is an error. */
class FindDeviceOnSubscribe(private val repository: DeviceRepository, private val uuid: String) : SingleOnSubscribe<Device> {
    override fun subscribe(emitter: SingleEmitter<Device>) {
        val device = Realm.getInstance(repository.realmConfiguration).use { realm ->
            realm.where(Device::class.java).equalTo("uuid", uuid).findFirst()?.let { realm.copyFromRealm(it) }
        }
        if (device != null) emitter.onSuccess(device) else emitter.onError(Throwable("device not found"))
    }
}
