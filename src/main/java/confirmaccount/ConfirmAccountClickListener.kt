package confirmaccount

import android.view.View
import androidx.navigation.fragment.findNavController
import com.selrovel.signup.ui.confirmnewacount.ConfirmNewAccountCreationFragment

/** Cancel: back to the existing account's choices. */
class ConfirmAccountClickListener(private val fragment: ConfirmNewAccountCreationFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.findNavController().popBackStack()
    }
}
