/*
 * Builds the confirm-account view model from a SavedStateHandle, so its argument loading and
 * checks run at creation.
 */
package confirmaccount

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.viewmodel.ViewModelFactory

class ConfirmAccountViewModelFactory : ViewModelFactory {
    override fun create(savedStateHandle: SavedStateHandle): ViewModel {
        return ConfirmAccountArgsLoader(savedStateHandle)
    }
}
