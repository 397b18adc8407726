package validation

import app.state.StateValue
import com.selrovel.signup.ui.validation.ValidationViewModel
import state.ValidationProgressState

/**
 * Shows (true) or hides (false) the progress of the code screen while a request runs. It runs on
 * the main thread and sets the state at once, so the result the request posted just before is not
 * replaced by it.
 */
class SessionLoadingUpdater(private val viewModel: ValidationViewModel) : (Boolean) -> Unit {
    override fun invoke(isLoading: Boolean) {
        viewModel.state.value = StateValue(ValidationProgressState.Loading(isLoading))
    }
}
