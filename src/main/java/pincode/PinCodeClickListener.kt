package pincode

import android.view.View
import com.selrovel.signup.ui.createnewpincode.CreateNewPinCodeFragment

/** Kind 0: the close icon of the new-PIN screen, which goes back. */
class PinCodeClickListener(private val kind: Int, private val fragment: CreateNewPinCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> fragment.requireActivity().onBackPressed()
        }
    }
}
