/*
 * Handles BiometricPrompt results for ChangePinFragment: errors and failures are only logged,
 * while success restyles the status text and then moves on with goToNextPage(true).
 */
package app.pin

import androidx.core.content.ContextCompat

import androidx.biometric.BiometricPrompt
import app.R
import app.common.AppLogger
import app.core.util.LogTags

class BiometricAuthCallback(val fragment: ChangePinFragment) : BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
        try {
            // The try block swallows any exception thrown while building or writing the log line,
            // so an error callback can never crash.
            AppLogger.logDebug("${LogTags.getTag(this@BiometricAuthCallback)} onAuthenticationError: $errorCode, $errString")
        } catch (e: Exception) {
        }
    }

    override fun onAuthenticationFailed() {
        AppLogger.logDebug("${LogTags.getTag(this@BiometricAuthCallback)} onAuthenticationFailed")
    }

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        AppLogger.logDebug("${LogTags.getTag(this@BiometricAuthCallback)} onAuthenticationSucceeded")
        // A null binding skips all three status-text updates, but goToNextPage below still runs.
        fragment.binding?.statusText?.setText(2131952441)
        fragment.binding?.statusText?.textSize = 20f
        // The non-null assertion throws NullPointerException if the fragment has no context when
        // success arrives.
        fragment.binding?.statusText?.setTextColor(ContextCompat.getColor(fragment.context!!, R.color.clirr_select_icon))

        AppLogger.logDebug("${LogTags.getTag(this@BiometricAuthCallback)} goToNextPage")

        fragment.goToNextPage(true)
    }
}
