package presentation

import accesscheck.nav.AccessCheckArgsLoader
import androidx.lifecycle.SavedStateHandle
import app.viewmodel.ViewModelAssistedFactory

/** Builds the access check's view model over the screen's arguments. */
class AccessCheckPresenterFactory : ViewModelAssistedFactory<AccessCheckArgsLoader> {
    override fun create(handle: SavedStateHandle) = AccessCheckArgsLoader(handle)
}
