/*
 * Injectable wrapper that exposes one socket client under two property names.
 */
package auth

import app.socket.SocketClient
import javax.inject.Inject

class SocketHolder @Inject constructor(val socket: SocketClient) {
    val socketClient: SocketClient get() = socket
}
