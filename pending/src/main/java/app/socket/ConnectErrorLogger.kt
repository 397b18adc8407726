package app.socket

import app.common.AppLogger

internal class ConnectErrorLogger : Kb.a_2.a_3 {

    override fun call(vararg args: Any?) {
        SocketClient.ArgsGuard.validate(args)

        // The first argument is logged through its string form, so a null error prints as "null".
        val error = args[0]
        AppLogger.logException("MykiSocket::onConnectError",
            Throwable("$error")
        )
    }
}
