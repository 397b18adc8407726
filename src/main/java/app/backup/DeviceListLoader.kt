/*
 * Loads every Device inside a transaction and stores an unmanaged copy of the whole list in
 * holder.
 */
package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Device

class DeviceListLoader(val holder: Ref.ObjectRef<Any?>) : Realm.Transaction {
    override fun execute(realm: Realm) {
        holder.element = realm.copyFromRealm(realm.where(Device::class.java).findAll())
    }
}
