/*
 * Callback with two roles. As a transaction it finds the Tag whose user item uuid matches. As a
 * Single source it opens a Realm and delegates a Device lookup by the same uuid.
 */
package app.backup

import app.editdevice.DeviceRepository
import app.model.Tag
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import io.realm.Realm
import kotlin.jvm.internal.Ref

internal class ItemFetchTask(
    private val target: Any,
    private val uuid: String
) : Realm.Transaction, SingleOnSubscribe<Any> {

    override fun execute(realm: Realm) {
        (target as Ref.ObjectRef<Tag?>).element = realm.where(Tag::class.java)
            .equalTo("userItem.uuid", uuid)
            .findFirst()
    }

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val realm: Realm = Realm.getInstance((target as DeviceRepository).realmConfiguration)
        // The delegated task emits success or error itself, before the realm is closed here.
        realm.executeTransaction(ItemsByFolderOrDeviceTask(uuid, emitter))
        realm.close()
    }
}
