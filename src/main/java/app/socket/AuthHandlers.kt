package app.socket

import app.common.AppLogger
import org.json.JSONObject

/** The server accepted the device: the screens waiting for "authenticate" hear of it. */
class OnAuthenticatedHandler(private val listeners: SocketListeners) : (JSONObject) -> Unit {
    override fun invoke(reply: JSONObject) {
        listeners.mykiSocket.emit(null, "authenticate")
    }
}

/** An authenticate reply has been handled, whatever its status. */
class OnDoneHandler(private val listeners: SocketListeners) : () -> Unit {
    override fun invoke() {
        AppLogger.logDebug("SocketListeners::authenticate handled, connected = %s", listeners.mykiSocket.connected)
    }
}
