package confirmaccount

import android.widget.CompoundButton
import com.selrovel.signup.ui.confirmnewacount.ConfirmNewAccountCreationFragment

/** The account is created only once the box is ticked. */
class ConfirmAccountCheckedListener(private val fragment: ConfirmNewAccountCreationFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.binding.rightButton.isEnabled = isChecked
    }
}
