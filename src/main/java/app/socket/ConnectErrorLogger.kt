/*
 * Logs a socket connect error by wrapping the first listener argument's string form in a
 * Throwable.
 */
package app.socket

import app.common.AppLogger
import io.socket.emitter.Emitter

internal class ConnectErrorLogger : Emitter.Listener {

    override fun call(vararg args: Any?) {
        SocketClient.ArgsGuard.validate(args)

        val error = args[0]
        AppLogger.logException("MykiSocket::onConnectError",
            Throwable("$error")
        )
    }
}
