package app.pinunlock

/** Biometrics stand in for the current PIN: the screen goes on to the new PIN. */
class BiometricSuccessAction(private val fragment: PinUnlockFragment) : Runnable {
    override fun run() {
        val viewModel = fragment.viewModel
        if (viewModel.handlePinCodeEntryUseCase.step == "STEP_INIT") {
            viewModel.handlePinCodeEntryUseCase.step = "STEP_OLD_PIN_ENTRY"
            viewModel.unlockSucceeded.value = true
        }
    }
}
