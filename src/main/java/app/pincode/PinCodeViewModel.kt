package app.pincode

import androidx.lifecycle.SavedStateHandle
import base.BaseViewModel

/**
 * Adds nothing to BaseViewModel; instances are built through PinCodeViewModelFactory.
 */
class PinCodeViewModel(
    savedStateHandle: SavedStateHandle
) : BaseViewModel() {
    /** Run when the screen is destroyed: the requests it started end. */
    val lifecycleHandler = LifecycleHandler(this)

    class LifecycleHandler(private val viewModel: PinCodeViewModel) {
        fun handle() = viewModel.compositeDisposable.clear()
    }
}
