/*
 * Finds the first Device with the given uuid and stores an unmanaged copy of it in holder; when
 * none matches, holder keeps whatever it held before.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Device

class DeviceCopyTransaction(val uuid: String, val holder: Ref.ObjectRef<Any?>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        val q = realm.where(Device::class.java)
        q.equalTo("uuid", uuid)
        val d = q.findFirst()
        if (d != null) {
            holder.element = realm.copyFromRealm(d)
        }
    }
}
