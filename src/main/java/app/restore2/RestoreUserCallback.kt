/*
 * Waits for a successful "restoreUser" socket event and emits the key string found at ki.s. Only
 * "success", in any case, is acted on: it unregisters the listener, and a missing ki or s reports
 * JSONException. Other statuses emit nothing and leave the listener registered.
 */
package app.restore2

import io.reactivex.rxjava3.core.SingleEmitter

import app.common.AppLogger
import app.core.util.LogTags
import app.socket.EventCallback
import app.socket.SocketClient
import org.json.JSONException
import org.json.JSONObject

class RestoreUserCallback(
    private val context: RestoreContext,
    private val callback: SingleEmitter<Any>,
) : EventCallback {
    override fun call(vararg args: Any?) {
        val socket = context.socket
        SocketClient.ArgsGuard.validate(args)
        val data = args[0] as JSONObject
        AppLogger.logIncoming(LogTags.tagOf(context) + " restoreUser", null)
        if (data.optString("status").equals("success", true)) {
            socket.connection.off("restoreUser")
            try {
                val ki: JSONObject = data.getJSONObject("ki")
                val keyJSON: String = ki.getString("s")
                callback.onSuccess(keyJSON)
            } catch (e: JSONException) {
                callback.onError(e)
            }
        }
    }
}
