package app.backup

import app.devices2.DeviceUpdateTransaction
import app.editdevice.DeviceRepository
import app.model.Device
import app.model.Tag
import io.realm.Realm
import kotlin.jvm.internal.Ref
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe

/**
 * As a transaction, copies the [Tag] held in [subject] into the realm. As an async action, looks
 * up the [Device] whose uuid is [subject] and applies [DeviceUpdateTransaction] to it, failing
 * when no such device exists.
 */
class DeviceRemovalTask(
    private val target: Any,
    private val subject: Any
) : Realm.Transaction, CompletableOnSubscribe {

    /**
     * target is a result reference here but a DeviceRepository in subscribe, and subject is a Tag here but
     * a uuid string in subscribe.
     */
    override fun execute(realm: Realm) {
        (target as Ref.ObjectRef<Tag?>).element = realm.copyToRealmOrUpdate(subject as Tag)
    }

    override fun subscribe(emitter: CompletableEmitter) {
        val realm: Realm = Realm.getInstance((target as DeviceRepository).realmConfiguration)
        val device = realm.where(Device::class.java).equalTo("uuid", subject as String).findFirst()

        if (device != null) {
            realm.executeTransaction(
                DeviceUpdateTransaction(1, device)
            )
            // The realm is closed on both branches before the emitter is signalled.
            realm.close()
            emitter.onComplete()
        } else {
            realm.close()
            emitter.onError(Throwable("Device not found"))
        }
    }
}
