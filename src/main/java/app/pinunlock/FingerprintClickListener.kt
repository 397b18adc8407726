package app.pinunlock

import android.view.View

/** Shows the biometric prompt again (it stands in for the current PIN). */
class FingerprintClickListener(private val fragment: PinUnlockFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel.fingerprintEnabled.value = true
    }
}
