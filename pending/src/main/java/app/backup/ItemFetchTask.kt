package app.backup

import app.editdevice.DeviceRepository
import app.model.Tag
import io.realm.Realm
import kotlin.jvm.internal.Ref

internal class ItemFetchTask(
    private val target: Any,
    private val uuid: String
) : Realm.Transaction, cb.p_2 {

    override fun execute(realm: Realm) {
        (target as Ref.ObjectRef<Tag?>).element = realm.where(Tag::class.java)
            .e("userItem.uuid", uuid)
            .g()
    }

    override fun e(emitter: ob.a_2.a_3) {
        // target must be a DeviceRepository here, while execute casts it to a result reference.
        val realm: Realm = Realm.getInstance((target as DeviceRepository).realmConfiguration)
        realm.executeTransaction(ItemsByFolderOrDeviceTask(uuid, emitter))
        // The emitter is signalled inside the transaction, before this close.
        realm.close()
    }
}
