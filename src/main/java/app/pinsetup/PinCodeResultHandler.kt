package app.pinsetup

import app.state.StateValue
import com.selrovel.signup.ui.createnewpincode.CreateNewPinCodeViewModel
import com.selrovel.signup.ui.createnewpincode.PinCodeState

/** Shows (true) or hides (false) the new-PIN screen's progress while the PIN entry is logged. */
class PinCodeResultHandler(private val viewModel: CreateNewPinCodeViewModel) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        viewModel.state.value = StateValue(PinCodeState.IsLoading(isLoading))
    }
}
