package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Builds a screen's view model around the SavedStateHandle that holds the screen's arguments. */
interface ViewModelAssistedFactory<out T : ViewModel> : ViewModelProvider.Factory {
    fun create(handle: SavedStateHandle): T

    /** Used directly as a ViewModelProvider.Factory, it hands over an empty SavedStateHandle. */
    @Suppress("UNCHECKED_CAST")
    override fun <VM : ViewModel> create(modelClass: Class<VM>): VM = create(SavedStateHandle()) as VM
}

/** The same factory where callers name no view model type. */
typealias ViewModelFactory = ViewModelAssistedFactory<ViewModel>
