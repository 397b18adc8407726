/*
 * Same two-mode shape as the connection.do callback, but for "connection.ready.cb". Here the
 * acknowledgement path reports an error code, and the PIN path moves on with recoveries.
 */
package auth

import app.common.AppLogger
import app.pin.ChangePinFragment
import app.socket.SocketClient
import org.json.JSONObject

internal class ConnectionReadyCallback(
    private val target: Any,
    private val kind: Int
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        // kind 0 handles the socket acknowledgement, any other kind continues the PIN flow
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val onError = (target as (String) -> Unit)
                val args = (p0 as Array<*>)
                SocketClient.checkArgs(args)
                val data = args[0] as JSONObject
                AppLogger.logIncoming("connection.ready.cb", null)
                // The status is compared ignoring case, so "Success" counts as success. Any other
                // status passes errorCode, not errorMessage, to the error handler.
                if (!data.optString("status").equals("success", true)) {
                    onError(data.optString("errorCode"))
                }
            }
            else -> {
                val fragment = (target as ChangePinFragment)
                // Only a true value moves the fragment forward.
                p0.also { value ->
                    if (value as Boolean) {
                        fragment.goToNextPage(hasRecoveries = true)
                    }
                }
            }
        }
    }
}
