package pincode

import android.view.View
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.R
import com.selrovel.signup.ui.createpincode.CreatePinCodeFragment

/** Continue on the create-PIN introduction: on to typing the new PIN. */
class ContinueClickListener(private val fragment: CreatePinCodeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().navigate(R.id.action_createPinFragment_to_createNewPinCodeFragment)
    }
}
