/*
 * Handles a socket disconnect. It clears the client's connected flag, posts a ConnectionState with
 * isDisconnected true to the event bus, then emits "disconnect" through the client with no
 * payload.
 */
package app.socket

import app.common.AppLogger
import io.socket.emitter.Emitter
import event.ConnectionState

internal class DisconnectHandler(
    private val socket: SocketClient
) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        SocketClient.ArgsGuard.validate(args)

        AppLogger.logDebug("MykiSocket::onDisconnect Disconnected")

        socket.connected = false
        val state = ConnectionState()
        state.isDisconnected = true

        AppLogger.logOutgoing("$state", null)
        socket.eventBus.post(state)
        socket.emit(null, "disconnect")
    }
}
