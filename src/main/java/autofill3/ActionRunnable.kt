/*
 * Runs one of two UI actions on a fragment, chosen by type.
 */
package autofill3

import base.BaseFragment
import app.addtwofa.AddUserTwofaFragment
import co.valrifen.android.R
import com.google.android.material.snackbar.Snackbar

class ActionRunnable(val target: BaseFragment, val type: Int) :
    Runnable {
    override fun run() {
        // Type 0 needs an AutofillFragment with a live binding; any other type needs an
        // AddUserTwofaFragment, or the cast throws.
        if (type == 0) {
            Snackbar.make((target as AutofillFragment).mBinding!!.root, R.string.AutofillStatus, Snackbar.LENGTH_LONG).show()
        } else {
            (target as AddUserTwofaFragment).activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }
}
