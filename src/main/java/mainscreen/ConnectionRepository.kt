package mainscreen

import app.socket.SocketClient
import app.sync4.VaultExporter
import io.reactivex.rxjava3.core.Single
import io.socket.emitter.Emitter
import org.json.JSONObject
import javax.inject.Inject

/**
 * Connects the device to a scope read from a scanned code: the code's action is sent as a socket
 * event for that scope with the vault's payload (VaultExporter: the items the extension exports), and
 * the server's answer under the same event ends the request.
 */
class ConnectionRepository @Inject constructor(private val socket: SocketClient, private val vaultExporter: VaultExporter) {

    fun connect(scope: String, action: String): Single<JSONObject> = Single.create { emitter ->
        socket.once(action, Emitter.Listener { args ->
            val reply = args.firstOrNull() as? JSONObject ?: JSONObject()
            if (reply.optString("status") == "error") {
                emitter.onError(Throwable(reply.optString("errorMessage", reply.optString("errorCode"))))
            } else {
                emitter.onSuccess(reply)
            }
        })
        socket.send(JSONObject().put("scopeUuid", scope).put("data", vaultExporter.buildSyncPayload(0L)), action)
    }
}
