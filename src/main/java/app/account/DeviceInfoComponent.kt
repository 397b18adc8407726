package app.account

import androidx.lifecycle.ViewModel
import app.connection.SocketDependencies
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.sync2.MultiProviderViewModelFactory
import app.sync4.RealmConfigPreferencesHolder
import javax.inject.Provider

/** The device-info screen's subcomponent (`appComponent.plus(DeviceInfoModule())`): its view model's use cases. */
class DeviceInfoComponent(private val appComponent: AppComponent) {
    fun inject(fragment: DeviceInfoFragment) {
        val sync = (appComponent as AppComponentImpl).syncComponent
        val create = Provider<ViewModel> {
            DeviceInfoViewModel(
                sync.syncDependencies.realmSyncUseCase, sync.syncDependencies.fetchSharedFoldersUseCase,
                SocketDependencies(appComponent.socketClient(), appComponent.apiClient(), sync.operationScopeRepository, sync.accessListRepository),
                appComponent.apiClient(), RealmConfigPreferencesHolder(appComponent.realmConfiguration(), appComponent.apiClient()),
                appComponent.socketClient(), appComponent.eventBus(),
            )
        }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(DeviceInfoViewModel::class.java to create))
        fragment.sessionHelper = appComponent.settings()
    }
}
