package validation

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.findNavController
import app.state.StateValue
import com.selrovel.signup.R
import com.selrovel.signup.ui.validation.ValidationFragment
import com.selrovel.signup.ui.validation.ValidationFragmentArgs
import state.ValidationProgressState
import state.ValidationState

/**
 * Renders the code screen's states. A verified code leads a new account on to creating its PIN,
 * and an account that already exists to the choices for restoring it on this device.
 */
class ValidationStateHandler(private val fragment: ValidationFragment) : (StateValue<ValidationState?>?) -> Unit {
    override fun invoke(value: StateValue<ValidationState?>?) {
        val state = value?.getContentIfNotHandled() ?: return
        val binding = fragment.binding
        when (state) {
            is ValidationProgressState.Loading ->
                binding.progressBar.visibility = if (state.isLoading) View.VISIBLE else View.INVISIBLE
            is ValidationProgressState.InvalidCode -> {
                binding.otpView.clear()
                fragment.showSnackbar(state.error)
            }
            is ValidationProgressState.Failure -> fragment.showSnackbar(state.message)
            is ValidationProgressState.Verified -> {
                val args = ValidationFragmentArgs.fromSavedStateHandle(fragment.viewModel.savedStateHandle)
                if (args.existing) {
                    val bundle = Bundle().apply {
                        putString("email", args.email)
                        putString("sessionToken", fragment.viewModel.sessionToken)
                        putBoolean("existing", args.existing)
                        putBoolean("isCall", args.isCall)
                        putInt("timeOut", args.timeOut)
                    }
                    fragment.findNavController().navigate(R.id.action_validationFragment_to_signupExistingAccountFragment, bundle)
                } else {
                    fragment.findNavController().navigate(R.id.action_validationFragment_to_createPinFragment)
                }
            }
        }
    }
}
