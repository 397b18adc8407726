package app.pincode

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel

/**
 * Adds nothing to BaseViewModel; instances are built through PinCodeViewModelFactory.
 */
class PinCodeViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
}
