package app.backup

import app.model.Device
import io.realm.Realm
import kotlin.jvm.internal.Ref

/** Puts a detached copy of the stored device with [deviceUuid] into [holder] (null if none). */
class CurrentDeviceQuery(
    private val deviceUuid: String,
    private val holder: Ref.ObjectRef<Device?>,
) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.where(Device::class.java).equalTo("uuid", deviceUuid).findFirst()?.let { realm.copyFromRealm(it) }
    }
}
