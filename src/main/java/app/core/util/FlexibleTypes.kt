package app.core.util

import androidx.lifecycle.SavedStateHandle
import app.accessrevoked.AccessRevokedArgsViewModel
import app.viewmodel.ViewModelAssistedFactory

/**
 * The access-revoked screen's view-model factory. (The optimizer had merged library code into the
 * class: kotlin-reflect's flexible-type helpers and a measurement flag; that text waits in pending/
 * as FlexibleTypesLibraryParts and is not the app's.)
 */
class FlexibleTypes : ViewModelAssistedFactory<AccessRevokedArgsViewModel> {

    override fun create(owner: SavedStateHandle): AccessRevokedArgsViewModel =
        AccessRevokedArgsViewModel(owner)
}
