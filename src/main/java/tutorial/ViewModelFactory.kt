package tutorial

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModelProvider
import app.viewmodel.AssistedViewModelFactory
import app.viewmodel.ViewModelAssistedFactory
import com.selrovel.signup.ui.paringtutorial.PairingTutorialFragment

/** The pairing tutorial's view model factory, over the fragment's arguments. */
class ViewModelFactory(private val fragment: PairingTutorialFragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        AssistedViewModelFactory(object : ViewModelAssistedFactory<PairingTutorialViewModel> {
            override fun create(handle: SavedStateHandle) = PairingTutorialViewModel(handle)
        }, fragment, fragment.arguments)
}
