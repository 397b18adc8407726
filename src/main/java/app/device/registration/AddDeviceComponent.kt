package app.device.registration

import androidx.lifecycle.ViewModel
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.sync2.MultiProviderViewModelFactory
import javax.inject.Provider

/** The view model the add-device screen asks for: the device registration's. */
typealias AddDeviceViewModel = DeviceRegistrationViewModel

/** The add-device screen's subcomponent (`appComponent.plus(AddDeviceFragment.Defaults())`). */
class AddDeviceComponent(private val appComponent: AppComponent) {
    fun inject(fragment: AddDeviceFragment) {
        val sync = (appComponent as AppComponentImpl).syncComponent
        val create = Provider<ViewModel> {
            DeviceRegistrationViewModel(
                appComponent.socketClient(), appComponent.apiClient(), sync.databaseModel, sync.itemScopeRepository,
                sync.presenter, sync.peerSyncCoordinator,
            )
        }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(DeviceRegistrationViewModel::class.java to create))
    }
}
