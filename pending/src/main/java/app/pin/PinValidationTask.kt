package app.pin

import app.common.AppLogger
import app.core.util.LogTags
import app.security.HybridCrypto
import java.util.TimerTask

/**
 * Runs on the Timer thread once the delay set in appendDigit has elapsed.
 */
class PinValidationTask(val viewModel: PinViewModel) : TimerTask() {
    override fun run() {
        // The stored encrypted pin from getDaPairStatus is decrypted and then compared in
        // PinResultConsumer.
        val single = ob.l_2(
            ob.k_2(ob.a_2<String>(viewModel.deviceRepository::getDaPairStatus), PinDecryptFunction(viewModel))
                .f(yb.a_2.b),
            bb.b_2.a()
        )
        val subscription = jb.c_2<String>(
            PinResultConsumer(viewModel),
            {
                AppLogger.logException("${LogTags.getTag(this@PinValidationTask)}::handlePinCodeValidation error", it)
                viewModel.errorMessageLiveData.j("Something went wrong")
            }
        )
        single.a(subscription)
        // This reference is the one disposed in the view model's c().
        viewModel.pinValidationSubscription = subscription
    }

    class PinDecryptFunction(val viewModel: PinViewModel) : fb.e_2<String, String> {
        override fun apply(encryptedPinCode: String): String {
            // A missing preference passes null to keySpecOrNull.
            val keySpec = HybridCrypto.keySpecOrNull(viewModel.preferences.sharedPreferences.getString("thor", null))
            return HybridCrypto.decryptLocal(encryptedPinCode, keySpec, 0)
        }
    }

    class PinResultConsumer(val viewModel: PinViewModel) : fb.c_2<String> {
        override fun accept(decryptedPinCode: String) {
            when {
                // An empty decryption result is reported as a general error, not as a wrong pin.
                decryptedPinCode.isNotEmpty() -> {
                    if (viewModel.pinCode == decryptedPinCode) {
                        // Success resets failedAttempts, so the next check waits one second.
                        viewModel.failedAttempts = 0
                        viewModel.pinValidLiveData.j(true)
                        return
                    }
                    // A wrong pin lengthens the next delay and clears the entered digits.
                    viewModel.failedAttempts++
                    viewModel.pinCode = ""
                    viewModel.errorMessageLiveData.j("Incorrect pin code")
                }
                else -> viewModel.errorMessageLiveData.j("Something went wrong")
            }
        }
    }
}
