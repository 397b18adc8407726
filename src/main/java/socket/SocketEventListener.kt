package socket

import android.os.Bundle

/** A screen's listener of the socket events that SocketClient.emit hands on (makeConnection). */
interface SocketEventListener {
    fun onEvent(bundle: Bundle?, event: String)
}
