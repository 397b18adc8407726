package app.compat2

import androidx.lifecycle.SavedStateHandle
import signup.existing.SignupExistingAccountFragmentArgsFactory
import app.viewmodel.ViewModelAssistedFactory

/**
 * The existing-account screen's view-model factory. (The optimizer had merged library code into the
 * class: Datadog's pass-through event mapper and androidx.core's permission check; that text waits in
 * pending/ as PermissionCheckerLibraryParts and is not the app's.)
 */
class PermissionChecker : ViewModelAssistedFactory<SignupExistingAccountFragmentArgsFactory> {
    override fun create(extras: SavedStateHandle): SignupExistingAccountFragmentArgsFactory {
        return SignupExistingAccountFragmentArgsFactory(extras)
    }
}
