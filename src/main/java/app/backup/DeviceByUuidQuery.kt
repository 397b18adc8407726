/*
 * Finds the first Device with the given uuid and stores it in resultHolder, still tied to the
 * Realm, or null when none matches.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Device

class DeviceByUuidQuery(val uuid: String, val resultHolder: Ref.ObjectRef<Any?>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val q = realm.where(Device::class.java)
        q.equalTo("uuid", uuid)
        resultHolder.element = q.findFirst()
    }
}
