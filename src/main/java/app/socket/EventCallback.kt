package app.socket

import io.socket.emitter.Emitter

/** An event handler of the server's events, as the socket.io Listener. */
interface EventCallback : Emitter.Listener
