/*
 * Runs once on a Timer thread: it starts an Rx chain that loads the stored encrypted pin, decrypts
 * it on the io scheduler and, on the main thread, compares it with the typed pinCode. The outcome
 * is posted to the view model's LiveData and failedAttempts counter.
 */
package app.pin

import app.common.AppLogger
import app.core.util.LogTags
import app.security.HybridCrypto
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.TimerTask

class PinValidationTask(val viewModel: PinViewModel) : TimerTask() {
    override fun run() {
        // The stored encrypted pin ("loki", read by PeripheralDisconnectHandler) is decrypted and then compared in
        // PinResultConsumer.
        val single = Single.create(PeripheralDisconnectHandler(viewModel)).map(PinDecryptFunction(viewModel))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
        // Both callbacks run on the main thread because of observeOn, so LiveData.setValue is
        // allowed here.
        val subscription = single.subscribe(
            PinResultConsumer(viewModel),
            {
                AppLogger.logException("${LogTags.getTag(this@PinValidationTask)}::handlePinCodeValidation error", it)
                // Any error from loading or decrypting shows the same generic message and leaves
                // failedAttempts unchanged.
                viewModel.errorMessageLiveData.value = "Something went wrong"
            }
        )
        // This reference is the one disposed in the view model's onCleared().
        viewModel.pinValidationSubscription = subscription
    }

    /**
     * Builds the key spec from the "thor" preference, passing null when it is unset, and decrypts
     * the pin with it.
     */
    class PinDecryptFunction(val viewModel: PinViewModel) : Function<String, String> {
        override fun apply(encryptedPinCode: String): String {
            val keySpec = HybridCrypto.keySpecOrNull(viewModel.preferences.sharedPreferences.getString("thor", null))
            return HybridCrypto.decryptLocal(encryptedPinCode, keySpec, 0)
        }
    }

    /**
     * Compares the decrypted pin with the typed one and updates the attempt counter that sets the
     * next validation delay.
     */
    class PinResultConsumer(val viewModel: PinViewModel) : Consumer<String> {
        override fun accept(decryptedPinCode: String) {
            when {
                // An empty decrypted value is treated as an error, not as a wrong pin.
                decryptedPinCode.isNotEmpty() -> {
                    // A match resets failedAttempts to 0, so the next validation waits 2^0 = 1
                    // second.
                    if (viewModel.pinCode == decryptedPinCode) {
                        viewModel.failedAttempts = 0
                        viewModel.pinValidLiveData.value = true
                        return
                    }
                    // For example, a second wrong pin raises failedAttempts from 1 to 2, so the
                    // next six-digit entry is validated after 4000 ms; clearing pinCode makes the
                    // user type all six digits again.
                    viewModel.failedAttempts++
                    viewModel.pinCode = ""
                    viewModel.errorMessageLiveData.value = "Incorrect pin code"
                }
                else -> viewModel.errorMessageLiveData.value = "Something went wrong"
            }
        }
    }
}
