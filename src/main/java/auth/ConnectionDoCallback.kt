/*
 * Callback that works in one of two modes set by its kind: it either reads a socket
 * acknowledgement and reports a failed status to an error handler, or moves a PIN-change screen
 * forward when it is given true.
 */
package auth

import app.common.AppLogger
import app.pin.ChangePinFragment
import app.socket.SocketClient
import org.json.JSONObject

internal class ConnectionDoCallback(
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
                AppLogger.logIncoming("connection.do.cb", null)
                // The comparison is case-sensitive, so a status such as "SUCCESS" also counts as a
                // failure, and its errorMessage is passed on.
                if (data.optString("status") != "success") {
                    onError(data.optString("errorMessage"))
                }
            }
            else -> {
                val fragment = (target as ChangePinFragment)
                // Only a true value moves on, and the next page is told there are no recoveries.
                p0.also { value ->
                    if (value as Boolean) {
                        fragment.goToNextPage(hasRecoveries = false)
                    }
                }
            }
        }
    }
}
