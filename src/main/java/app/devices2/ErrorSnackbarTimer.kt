/*
 * Counts down five seconds, doing nothing on each one-second tick. It then shows a long error
 * Snackbar on the fragment's bound root view and cancels the fragment's stored timer.
 */
package app.devices2

import android.os.CountDownTimer

import co.valrifen.android.R

import com.google.android.material.snackbar.Snackbar

class ErrorSnackbarTimer(val fragment: DevicesFragment) : CountDownTimer(5000, 1000) {

        override fun onTick(millisUntilFinished: Long) {}

        override fun onFinish() {
            fragment.binding?.rootView?.let {
                Snackbar.make(it, fragment.getString(R.string.error_scanning_message), Snackbar.LENGTH_LONG)
                    .show()
            }
            fragment.snackbarTimer?.cancel()
        }
    }
