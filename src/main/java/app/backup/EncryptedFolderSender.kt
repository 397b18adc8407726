/*
 * With a results holder, runs as a Realm transaction that collects the non-deleted Items of the
 * folder with the given uuid; with a string, runs as a Single source that encrypts that string
 * under a key built from uuid and emits the ciphertext.
 */
package app.backup

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import android.util.Base64
import crypto.CryptoUtils
import io.realm.Realm
import io.realm.RealmResults
import java.io.Serializable
import java.nio.charset.StandardCharsets
import javax.crypto.spec.IvParameterSpec
import kotlin.jvm.internal.Ref
import app.model.Company as Item

class EncryptedFolderSender : Realm.Transaction, SingleOnSubscribe<Any> {

    private val uuid: String
    /**
     * Holds either a reference holder or a plain string; execute and subscribe each cast it to the
     * type the matching constructor stored.
     */
    private val holder: Serializable?

    constructor(uuid: String, holder: Ref.ObjectRef<RealmResults<Item>?>) {
        this.holder = holder
        this.uuid = uuid
    }

    constructor(uuid: String, holder: String?, p: IvParameterSpec?) {
        this.uuid = uuid
        this.holder = holder
    }

    override fun execute(realm: Realm) {
        (holder as Ref.ObjectRef<RealmResults<Item>?>).element = realm
            .where(Item::class.java)
            .equalTo("userItem.folderItem.uuid", uuid)
            .equalTo("userItem.deleted", false)
            .findAll()
    }

    override fun subscribe(callback: SingleEmitter<Any>) {
        (holder as String).also { h ->
            CryptoUtils.keyFromString(uuid).let {
                // The string's UTF-8 bytes are Base64-encoded first (flag 2 is Base64.NO_WRAP),
                // and the ciphertext is emitted only if the subscriber has not disposed.
                CryptoUtils.encryptString(
                    Base64.encodeToString(
                        h.toByteArray(StandardCharsets.UTF_8),
                        2
                    ), it, 2, 2
                )
            }.takeIf { callback.isDisposed().not() }?.also(callback::onSuccess)
        }
    }
}
