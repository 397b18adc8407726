package auth

import android.os.Bundle

/** The signup screen's listener of the socket events that SocketClient.emit hands on (onAuth). */
interface AuthListener {
    fun onEvent(bundle: Bundle?, event: String?)
}
