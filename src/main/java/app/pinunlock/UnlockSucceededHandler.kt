package app.pinunlock

import android.widget.Toast
import co.valrifen.android.R

/**
 * A step passed: after the current PIN (or biometrics) ask for the new PIN, after the new PIN ask
 * for it again, and once it is confirmed and saved, close the screen.
 */
class UnlockSucceededHandler(private val fragment: PinUnlockFragment) : (Boolean) -> Unit {
    override fun invoke(succeeded: Boolean) {
        if (!succeeded) return
        when (fragment.viewModel.handlePinCodeEntryUseCase.step) {
            "STEP_OLD_PIN_ENTRY" -> fragment.showStep(R.string.enter_new_pin)
            "STEP_NEW_PIN_ENTRY" -> fragment.showStep(R.string.confirm_new_pin)
            "STEP_NEW_PIN_CONFIRMATION" -> {
                Toast.makeText(fragment.requireContext(), R.string.pin_changed, Toast.LENGTH_SHORT).show()
                fragment.parentFragmentManager.popBackStack()
            }
        }
    }
}
