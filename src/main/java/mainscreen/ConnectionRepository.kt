package mainscreen

import android.util.Base64
import app.domain.PeripheralRepository
import app.security.AesCrypto
import app.security.HybridCrypto
import app.socket.SocketClient
import app.sync4.VaultExporter
import io.reactivex.rxjava3.core.Single
import io.socket.emitter.Emitter
import org.json.JSONObject
import java.nio.charset.StandardCharsets
import javax.inject.Inject

/**
 * Connects the device to a scope read from a scanned code: the code's action is sent as a socket
 * event for that scope with the vault's payload (VaultExporter: the items the extension exports), and
 * the server's answer under the same event ends the request. As every send to a paired extension, the
 * payload (JSON, UTF-8, Base64) goes to each paired extension under its auth ki, encrypted with its key.
 */
class ConnectionRepository @Inject constructor(private val socket: SocketClient, private val vaultExporter: VaultExporter,
                                               private val peripherals: PeripheralRepository) {

    fun connect(scope: String, action: String): Single<JSONObject> = Single.create { emitter ->
        val paired = peripherals.get()
        if (paired.isEmpty()) {
            emitter.onError(IllegalStateException("No paired extension"))
            return@create
        }
        socket.once(action, Emitter.Listener { args ->
            val reply = args.firstOrNull() as? JSONObject ?: JSONObject()
            if (reply.optString("status") == "error") {
                emitter.onError(Throwable(reply.optString("errorMessage", reply.optString("errorCode"))))
            } else {
                emitter.onSuccess(reply)
            }
        })
        val payload = Base64.encodeToString(vaultExporter.buildSyncPayload(0L).toString().toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP)
        for (peripheral in paired) {
            HybridCrypto.randomIv()
            val data = AesCrypto.encryptString(payload, AesCrypto.toKeySpec(peripheral.key), Base64.NO_WRAP, Base64.NO_WRAP)
            socket.send(JSONObject().put("scopeUuid", scope).put("authKi", peripheral.mimeType).put("data", data), action)
        }
    }
}
