package app.devices2

import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.sync.ScanRequestFactory
import app.sync2.MultiProviderViewModelFactory
import javax.inject.Provider

/** The devices screen's subcomponent (`appComponent.plus(Placeholder())`): its view model. */
class DevicesComponent(private val appComponent: AppComponent) {
    fun inject(fragment: DevicesFragment) {
        val sync = (appComponent as AppComponentImpl).syncComponent
        val socket = appComponent.socketClient()
        val create = Provider<ViewModel> {
            DevicesViewModel(
                PairingDependencies(appComponent.realmConfiguration(), appComponent.apiClient(), sync.databaseModel),
                socket, appComponent.eventBus(), appComponent.remoteDataSource(), ScanRequestFactory(socket),
            )
        }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(DevicesViewModel::class.java to create))
    }
}
