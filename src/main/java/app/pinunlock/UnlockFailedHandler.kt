package app.pinunlock

import co.valrifen.android.R

/** The confirmation did not match the new PIN: the new PIN is entered again. */
class UnlockFailedHandler(private val fragment: PinUnlockFragment) : (Boolean) -> Unit {
    override fun invoke(failed: Boolean) {
        if (!failed) return
        fragment.viewModel.handlePinCodeEntryUseCase.step = "STEP_OLD_PIN_ENTRY"
        fragment.viewModel.storedPin = ""
        fragment.showStep(R.string.pins_do_not_match)
    }
}
