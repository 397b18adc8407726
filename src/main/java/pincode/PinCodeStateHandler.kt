package pincode

import android.content.Intent
import android.view.View
import app.state.StateValue
import co.valrifen.android.ui.main.MainActivity
import com.google.android.material.snackbar.Snackbar
import com.selrovel.signup.R
import com.selrovel.signup.ui.createnewpincode.CreateNewPinCodeFragment
import com.selrovel.signup.ui.createnewpincode.PinCodeState

/**
 * Renders the new-PIN screen: typing the PIN (PinComplete), typing it again (Navigate), progress,
 * a mismatch or failed save (Error, back to the first entry), and the stored PIN (Success), after
 * which the vault opens on the main screen, where the splash sends an account with a PIN.
 */
class PinCodeStateHandler(private val fragment: CreateNewPinCodeFragment) : (StateValue<PinCodeState>?) -> Unit {
    override fun invoke(value: StateValue<PinCodeState>?) {
        val state = value?.getContentIfNotHandled() ?: return
        val binding = fragment.binding
        when (state) {
            PinCodeState.Idle -> Unit
            PinCodeState.PinComplete -> {
                binding.messageText.text = fragment.getString(R.string.action_enter_your_pin_code)
                fragment.backCallback.isEnabled = false
                fragment.resetPin(true)
            }
            PinCodeState.Navigate -> {
                binding.messageText.text = fragment.getString(R.string.action_reenter_your_pin_code)
                fragment.backCallback.isEnabled = true
                fragment.resetPin(true)
            }
            is PinCodeState.IsLoading ->
                binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.INVISIBLE
            PinCodeState.Error -> {
                fragment.viewModel.pinCode = ""
                fragment.viewModel.confirmPinCode = ""
                binding.messageText.text = fragment.getString(R.string.action_enter_your_pin_code)
                fragment.backCallback.isEnabled = false
                fragment.resetPin(true)
                fragment.snackbar = Snackbar.make(binding.root, R.string.pin_codes_do_not_match, Snackbar.LENGTH_LONG)
                    .also { it.show() }
            }
            PinCodeState.Success -> {
                val activity = fragment.requireActivity()
                activity.startActivity(
                    Intent(activity, MainActivity::class.java)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                )
                activity.finish()
            }
        }
    }
}
