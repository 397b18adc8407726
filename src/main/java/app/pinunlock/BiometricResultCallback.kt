/*
 * Forwards a successful biometric authentication to the fragment as a BiometricSuccessAction, run
 * through runSafely.
 */
package app.pinunlock

import androidx.biometric.BiometricPrompt

class BiometricResultCallback(private val fragment: PinUnlockFragment) :
    BiometricPrompt.AuthenticationCallback() {

    override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
        fragment.runSafely(BiometricSuccessAction(fragment))
    }
}
