package app.common

import app.pinunlock.PinUnlockFragment
import co.valrifen.android.R

/** Kind 1: a wrong PIN on the change-PIN screen (PinUnlockFragment): the error, and the field cleared. */
class FragmentEventHandler(private val fragment: PinUnlockFragment, private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(shown: Boolean) {
        if (kind == 1 && shown) {
            fragment.showStep(R.string.wrong_pin)
        }
    }
}
