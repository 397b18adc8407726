package app.sync4

import android.util.Base64
import app.security.AesCrypto
import app.security.HybridCrypto
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import org.json.JSONObject

/**
 * Answers a paired extension's unlock prompt: the "data" event (which the server relays to the
 * extensions) names the extension [peripheralId] and carries whether it may unlock, encrypted with its key.
 */
class EmitDataEventCallable(
    private val repositories: SyncRepositories,
    private val peripheralId: String?,
    private val unlock: Boolean,
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val event = JSONObject().put("event", "unlock").put("data", JSONObject().put("status", if (unlock) "approved" else "denied"))
        val peripheral = repositories.peripheralRepository.get().first { it.mimeType == peripheralId }
        HybridCrypto.randomIv()
        val data = AesCrypto.encryptString(Base64.encodeToString(event.toString().toByteArray(), Base64.NO_WRAP), AesCrypto.toKeySpec(peripheral.key), Base64.NO_WRAP, Base64.NO_WRAP)
        repositories.socket.send(JSONObject().put("authKi", peripheralId).put("data", data), "data")
        emitter.onComplete()
    }
}
