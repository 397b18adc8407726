package pincode

import android.view.View
import app.state.StateValue
import com.selrovel.signup.ui.createnewpincode.CreateNewPinCodeFragment
import com.selrovel.signup.ui.createnewpincode.PinCodeState

/** "Start over": both entries are dropped and the first PIN is typed again. */
class ResendClickListener(private val fragment: CreateNewPinCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.viewModel.pinCode = ""
        fragment.viewModel.confirmPinCode = ""
        fragment.viewModel.state.postValue(StateValue(PinCodeState.PinComplete))
    }
}
