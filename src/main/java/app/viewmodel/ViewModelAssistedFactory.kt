package app.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel

/** Builds a screen's view model around the SavedStateHandle that holds the screen's arguments. */
interface ViewModelAssistedFactory<out T : ViewModel> {
    fun create(handle: SavedStateHandle): T
}

/** The same factory where callers name no view model type. */
typealias ViewModelFactory = ViewModelAssistedFactory<ViewModel>
