package app.pinunlock

import androidx.biometric.BiometricPrompt

/** Shows the biometric prompt. */
class AuthenticateAction(
    private val prompt: BiometricPrompt,
    private val promptInfo: BiometricPrompt.PromptInfo
) : Runnable {
    override fun run() {
        prompt.authenticate(promptInfo)
    }
}
