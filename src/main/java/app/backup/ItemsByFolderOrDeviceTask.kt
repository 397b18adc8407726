/*
 * A Realm transaction whose role is fixed by the public constructor that built it. The reference
 * constructor sets kind 0, which queries undeleted Tags, optionally by folder. The emitter
 * constructor sets kind 1, which reports a Device lookup to an RxJava Single.
 */
package app.backup

import app.model.Device
import app.model.Tag
import io.reactivex.rxjava3.core.SingleEmitter
import io.realm.Realm
import io.realm.RealmResults
import kotlin.jvm.internal.Ref

internal class ItemsByFolderOrDeviceTask private constructor(
    private val kind: Int,
    private val uuid: String,
    private val holder: Any
) : Realm.Transaction {

    constructor(uuid: String, emitter: SingleEmitter<Any>) : this(1, uuid, emitter)

    /**
     * A null uuid becomes empty, and kind 0 reads that as no folder filter.
     */
    constructor(uuid: String?, holder: Ref.ObjectRef<RealmResults<Tag>?>) : this(0, uuid ?: "", holder)

    override fun execute(realm: Realm) {
        when (kind) {
            0 -> {
                val query = realm.where(Tag::class.java)
                query.equalTo("userItem.deleted", false)
                (holder as Ref.ObjectRef<RealmResults<Tag>?>).element =
                    if (uuid.isEmpty()) query.findAll() else query.equalTo("userItem.folderItem.uuid", uuid).findAll()
            }

            else -> {
                val query = realm.where(Device::class.java).equalTo("uuid", uuid)
                val device = query.findFirst()
                val emitter = holder as SingleEmitter<Any>
                // The device is copied out so the subscriber can still use it after the realm
                // closes.
                if (device != null) emitter.onSuccess(realm.copyFromRealm(device))
                else emitter.onError(Throwable("device not found"))
            }
        }
    }
}
