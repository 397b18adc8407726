package app.pairing

import android.graphics.Bitmap

/** What the restore-by-pairing screen shows. */
sealed class PairingUiState {
    /** The short code to type on the existing device (null: none yet; also the countdown "3s".."1s"). */
    data class Code(val code: String?) : PairingUiState()

    /** The QR code of the pairing link. */
    data class QrCode(val bitmap: Bitmap) : PairingUiState()

    /** The socket went down (true) or came back (false). */
    data class ConnectionChanged(val disconnected: Boolean) : PairingUiState()

    /** A step failed with the server's error code or message. */
    data class Error(val message: String?) : PairingUiState()

    /** An existing device approved this one: the account is on this device now. */
    object Registered : PairingUiState()
}
