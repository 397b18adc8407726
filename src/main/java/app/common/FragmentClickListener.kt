package app.common

import android.view.View
import app.pinunlock.PinUnlockFragment

/** Kind 1: "forgot PIN" on the change-PIN screen (PinUnlockFragment) offers biometrics instead. */
class FragmentClickListener(private val kind: Int, private val fragment: PinUnlockFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind == 1) {
            fragment.viewModel.fingerprintEnabled.value = true
        }
    }
}
