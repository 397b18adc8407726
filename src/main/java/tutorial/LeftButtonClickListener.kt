package tutorial

import android.view.View
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.ui.paringtutorial.PairingTutorialFragment

/** Back to the access check. */
class LeftButtonClickListener(private val fragment: PairingTutorialFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().popBackStack()
    }
}
