package app.viewmodel

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

/**
 * A ViewModelProvider.Factory that hands the view model a SavedStateHandle seeded with
 * [defaultArgs] (the fragment's arguments) and restored across process death.
 */
class AssistedViewModelFactory<VM : ViewModel>(
    private val factory: ViewModelAssistedFactory<VM>,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle?,
) : AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T =
        factory.create(handle) as T
}
