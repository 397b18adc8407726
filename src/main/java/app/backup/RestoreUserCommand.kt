package app.backup

import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.model.Device

/**
 * Finds a device whose os is "desktop" and stores it (or null) in the ObjectRef.
 */
class RestoreUserCommand : Realm.Transaction {
    val itemId: Any
    val source: String

    constructor(itemId: Ref.ObjectRef<Any?>) {
        this.itemId = itemId
        this.source = "desktop"
    }

    override fun execute(realm: Realm) {
        val q = realm.where(Device::class.java)
        // source is matched against Device.os, and the result is the first match or null.
        q.equalTo("os", source)
        val res = q.findFirst()
        (itemId as Ref.ObjectRef<Any?>).element = res
    }
}
