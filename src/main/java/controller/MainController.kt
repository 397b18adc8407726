package controller

import androidx.lifecycle.SavedStateHandle
import app.pincode.PinCodeViewModel
import app.viewmodel.ViewModelAssistedFactory

/** Builds the view model of the create-PIN introduction. */
class MainController : ViewModelAssistedFactory<PinCodeViewModel> {
    override fun create(handle: SavedStateHandle): PinCodeViewModel = PinCodeViewModel(handle)
}
