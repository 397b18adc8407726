package app.pin

import androidx.lifecycle.ViewModel
import app.backup.DeviceRepository
import app.di2.AppComponent
import app.sync2.MultiProviderViewModelFactory
import app.sync4.RealmConfigPreferencesHolder
import javax.inject.Provider

/**
 * The unlock screen's subcomponent (`appComponent.plus(ChangePinFragment.PinModule())`): a view
 * model factory for PinViewModel (SessionFactory) over the app graph's preferences, EventBus and
 * Realm configuration.
 */
class PinComponent(private val appComponent: AppComponent) {

    fun inject(fragment: ChangePinFragment) {
        val preferencesProvider = Provider { appComponent.apiClient() }
        val sessionFactory = SessionFactory(
            preferencesProvider,
            Provider { appComponent.eventBus() },
            Provider { DeviceRepository(appComponent.realmConfiguration(), appComponent.analytics()) },
            Provider { RealmConfigPreferencesHolder(appComponent.realmConfiguration(), preferencesProvider.get()) },
        )
        val viewModelProvider = Provider<ViewModel> { sessionFactory.get() as ViewModel }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(PinViewModel::class.java to viewModelProvider))
    }
}
