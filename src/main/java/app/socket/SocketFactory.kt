package app.socket

import io.socket.client.IO
import io.socket.client.Socket

object SocketFactory {
    /** A socket.io connection to the url, not yet connected. */
    @JvmStatic
    fun create(url: String, options: IO.Options): Socket = IO.socket(url, options)
}
