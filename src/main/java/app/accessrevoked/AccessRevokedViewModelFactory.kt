package app.accessrevoked

import androidx.lifecycle.SavedStateHandle
import app.viewmodel.ViewModelAssistedFactory

/** Builds the access-revoked screen's view model over the screen's arguments. */
class AccessRevokedViewModelFactory : ViewModelAssistedFactory<AccessRevokedArgsViewModel> {
    override fun create(handle: SavedStateHandle) = AccessRevokedArgsViewModel(handle)
}
