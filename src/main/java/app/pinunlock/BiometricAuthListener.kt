/*
 * Reacts to the fingerprint-enabled flag. When the flag is true, it builds a BiometricPrompt on
 * the main executor with a title, a cancel button, no confirmation step and only strong
 * biometrics, then asks the fragment to show it. A false value does nothing.
 */
package app.pinunlock

import android.os.Build
import android.os.Handler
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_STRONG
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import co.valrifen.android.R
import java.util.concurrent.Executor

class BiometricAuthListener(private val fragment: PinUnlockFragment) :
    Function1<Boolean, Unit> {

    override fun invoke(enabled: Boolean) {
        if (enabled) {
            val context = fragment.requireContext()
            val executor: Executor =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    ContextCompat.getMainExecutor(context)
                } else {
                    ContextCompat.getMainExecutor(context)
                }
            val prompt = BiometricPrompt(fragment, executor, BiometricResultCallback(fragment))
            val promptInfo = BiometricPrompt.PromptInfo.Builder().apply {
                setTitle(fragment.getString(R.string.pin_authentication_dialog_title))
                setNegativeButtonText(fragment.getString(R.string.pin_authentication_dialog_cancel))
                setConfirmationRequired(false)
                setAllowedAuthenticators(BIOMETRIC_STRONG)
            }.build()
            // Going through runSafely skips the prompt once the fragment is detached, and logs
            // rather than throws any exception raised while AuthenticateAction runs.
            fragment.runSafely(AuthenticateAction(prompt, promptInfo))
        }
    }
}
