package app.backup

import app.devices2.DeviceUpdateTransaction
import app.editdevice.DeviceRepository
import app.model.Device
import app.model.Tag
import io.realm.ImportFlag
import io.realm.Realm
import kotlin.jvm.internal.Ref

/**
 * As a transaction, copies the [Tag] held in [subject] into the realm. As an async action, looks
 * up the [Device] whose uuid is [subject] and applies [DeviceUpdateTransaction] to it, failing
 * when no such device exists.
 */
class DeviceRemovalTask(
    private val target: Any,
    private val subject: Any
) : Realm.Transaction, cb.d_2 {

    /**
     * target is a result reference here but a DeviceRepository in b, and subject is a Tag here but
     * a uuid string in b.
     */
    override fun execute(realm: Realm) {
        (target as Ref.ObjectRef<Tag?>).element = realm.k0(subject as Tag, *emptyArray<ImportFlag>())
    }

    override fun b(emitter: kb.b_2.a_2) {
        val realm: Realm = Realm.getInstance((target as DeviceRepository).realmConfiguration)
        val device = realm.where(Device::class.java).e("uuid", subject as String).g() as Device?

        if (device != null) {
            realm.executeTransaction(
                DeviceUpdateTransaction(1, device)
            )
            // The realm is closed on both branches before the emitter is signalled.
            realm.close()
            emitter.c()
        } else {
            realm.close()
            emitter.e(Throwable("Device not found"))
        }
    }
}
