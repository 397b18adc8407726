package app.security.lock

import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.sync2.MultiProviderViewModelFactory
import app.sync4.PreferencesBinder
import app.sync4.PreferencesHolder
import app.sync4.PreferencesHolder3
import app.sync4.PreferencesManagerHolder
import app.sync4.PreferencesManagerHolder2
import app.sync4.PreferencesProvider
import app.sync4.SecurePreferencesHolder
import app.sync4.SettingsPreferencesHolder
import javax.inject.Provider

/** The security settings screen's subcomponent (`appComponent.plus(SettingsArgs())`): its view model's use cases. */
class SettingsComponent(private val appComponent: AppComponent) {
    fun inject(fragment: SecuritySettingsFragment) {
        val preferences = appComponent.preferences()
        val create = Provider<ViewModel> {
            FingerprintSettingsViewModel(PreferencesManagerHolder2(preferences), PreferencesHolder3(preferences), PreferencesBinder(preferences),
                PreferencesHolder(preferences), PreferencesProvider(preferences), SettingsPreferencesHolder(preferences),
                PreferencesManagerHolder(preferences), SecurePreferencesHolder(preferences))
        }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(FingerprintSettingsViewModel::class.java to create))
    }
}
