package app.pairing

import androidx.lifecycle.ViewModel
import app.backup.ObjectCopier
import app.backup.UserRepository as ProfileDao
import app.di2.AppComponent
import app.di2.AppComponentImpl
import app.repository.LogItemRepositoryImpl
import app.repository.ProfileRepository
import app.sync.ScanRequestFactory
import app.sync.SyncCoordinator
import app.sync2.MultiProviderViewModelFactory
import auth.SocketHolder
import javax.inject.Provider

/** The pairing screen's module (`appComponent.plus(ScanQrModule())`). */
class ScanQrModule

/** The pairing screen's subcomponent: its view model with the socket and the scan use cases. */
class ScanQrComponent(private val appComponent: AppComponent) {
    fun inject(fragment: ScanQrFragment) {
        val sync = (appComponent as AppComponentImpl).syncComponent
        val socket = appComponent.socketClient()
        val config = appComponent.realmConfiguration()
        val create = Provider<ViewModel> {
            DevicePairingViewModel(
                socket, SocketHolder(socket), SocketHolder(socket), ScanRequestFactory(socket),
                SyncCoordinator(
                    socket, appComponent.eventBus(), ProfileRepository(ProfileDao(config)), sync.peripheralRepository,
                    LogItemRepositoryImpl(ObjectCopier(config)), sync.vaultExporter,
                ),
                sync.peripheralRepository, appComponent.apiClient(), appComponent.eventBus(),
            )
        }
        fragment.viewModelFactory = MultiProviderViewModelFactory(mapOf(DevicePairingViewModel::class.java to create))
    }
}
