package app.sync4

import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import org.json.JSONObject

/**
 * Answers a paired extension's unlock prompt: the "data" event (which the server relays to the
 * extensions) names the extension [peripheralId] and whether it may unlock.
 */
class EmitDataEventCallable(
    private val repositories: SyncRepositories,
    private val peripheralId: String?,
    private val unlock: Boolean,
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        repositories.socket.send(JSONObject().put("peripheral", peripheralId ?: "").put("unlock", unlock), "data")
        emitter.onComplete()
    }
}
