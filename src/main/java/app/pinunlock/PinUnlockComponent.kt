package app.pinunlock

import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.sync2.MultiProviderViewModelFactory
import app.sync4.PinEntryStateFactory
import javax.inject.Provider

/**
 * The change-PIN screen's subcomponent (`appComponent.plus(PinUnlockFragment.ComponentBuilder())`):
 * a view model factory for PinUnlockViewModel over a fresh PIN entry state (PinEntryStateFactory).
 */
class PinUnlockComponent(private val appComponent: AppComponent) {

    fun inject(fragment: PinUnlockFragment) {
        val preferencesProvider = Provider { appComponent.apiClient() }
        val viewModelProvider = Provider<ViewModel> {
            PinUnlockViewModel(PinEntryStateFactory(preferencesProvider).get(), preferencesProvider.get())
        }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(PinUnlockViewModel::class.java to viewModelProvider))
    }
}
