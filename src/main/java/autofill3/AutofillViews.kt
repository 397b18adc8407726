package autofill3

import android.os.Build
import android.view.View
import co.valrifen.android.R

/** Keyboard (inline) suggestions exist from Android 11: below it the screen hides their switch and its label. */
fun AutofillFragment.initViews() {
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        mBinding?.toggle?.visibility = View.GONE
        view?.findViewById<View>(R.id.enable_logins_on_keyboard)?.visibility = View.GONE
    }
}
