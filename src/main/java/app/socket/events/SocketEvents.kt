package app.socket.events

import io.socket.emitter.Emitter

object SocketEvents {
    /** An event handler of the server's events, as the socket.io Listener. */
    interface EventCallback : Emitter.Listener
}
