package app.backup

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import completable.CreateCompletable
import io.realm.Realm
import kotlin.jvm.internal.Ref
import app.core.util.LogTags
import app.model.Device
import org.json.JSONException
import org.json.JSONObject
import presentation.LogItemPresenter
import restore.RestoreClient
import restore.RestoreUserListener
import rx.CompletionSource
import app.common.AppLogger as Logger

/**
 * Each constructor serves one entry point: LogItemPresenter for the completable subscribe,
 * RestoreClient for the single subscribe, and ObjectRef for execute with source fixed to
 * "desktop".
 */
class RestoreUserCommand : Realm.Transaction, CompletionSource, SingleOnSubscribe<Any> {
    val itemId: Any
    val source: String

    constructor(itemId: LogItemPresenter, source: String) {
        this.itemId = itemId
        this.source = source
    }

    constructor(source: String, itemId: RestoreClient) {
        this.source = source
        this.itemId = itemId
    }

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

    override fun subscribe(callback: CreateCompletable.Emitter) {
        val repo = (itemId as LogItemPresenter).logItemRepository
        val logId = source
        Realm.getInstance(repo.configProvider.realmConfiguration).use { realm ->
            realm.executeTransaction(SetGrantedTransaction(logId))
        }
        // onComplete fires only after the Realm has been closed.
        callback.onComplete()
    }

    override fun subscribe(callback: SingleEmitter<Any>) {
        val deviceNode = source
        val repo = itemId as RestoreClient
        val localRequest = JSONObject()
        try {
            localRequest.put("isLocalBackup", true)
            localRequest.put("backupId", deviceNode)
            localRequest.put("origin", "phone_restore")
            localRequest.put("backupFormatVersion", 4)
            val handler = repo.connection
            val endpoint = handler.events
            val listener = RestoreUserListener(repo, callback)
            // The listener is registered before the request is sent, so a "restoreUser" reply
            // already has a handler holding the emitter.
            endpoint.register("restoreUser", listener)
            Logger.log(LogTags.of(repo) + " restoreUser", null)
            repo.connection.send(localRequest, "restoreUser")
        } catch (e: JSONException) {
            // Only failures while building the JSON request reach onError here.
            callback.onError(e)
        }
    }
}
