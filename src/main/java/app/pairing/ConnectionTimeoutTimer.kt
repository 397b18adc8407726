/*
 * A five-second countdown that does nothing on each tick; when it finishes, it shows a long
 * snackbar on the fragment's view and cancels the fragment's timeoutTimer if one is set.
 */
package app.pairing

import android.os.CountDownTimer

import com.google.android.material.snackbar.Snackbar

class ConnectionTimeoutTimer(
    private val fragment: ScanQrFragment
) : CountDownTimer(5000L, 1000L) {

    override fun onFinish() {
        val text = fragment.getString(
            2131951831
        )
        Snackbar.make(
            fragment.view!!, text, Snackbar.LENGTH_LONG
        ).show()
        if (fragment.timeoutTimer != null) {
            fragment.timeoutTimer!!.cancel()
        }
    }

    override fun onTick(millisUntilFinished: Long) {}
}
