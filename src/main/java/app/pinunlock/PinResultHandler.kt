package app.pinunlock

import io.reactivex.rxjava3.functions.Consumer

/**
 * The step the PIN entry reached (PinEntryStepHandler): a wrong current PIN stays at STEP_INIT;
 * the new PIN is kept for its confirmation; a confirmed (saved) PIN or a mismatch ends the round.
 */
class PinResultHandler(private val viewModel: PinUnlockViewModel, private val value: String) : Consumer<String> {
    override fun accept(step: String) {
        when (step) {
            "STEP_INIT" -> viewModel.showPinError.value = true
            "STEP_NEW_PIN_ENTRY" -> {
                viewModel.storedPin = value
                viewModel.unlockSucceeded.value = true
            }
            "STEP_NEW_PIN_ERROR" -> viewModel.unlockFailed.value = true
            else -> viewModel.unlockSucceeded.value = true
        }
    }
}
