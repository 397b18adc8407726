/*
 * Creates ScanToRestoreViewModel from the injected socket and storage dependencies plus the
 * SavedStateHandle passed to create. The constructor is marked for injection, so the injector
 * supplies all six dependencies, and create passes each one on by name. The handle must hold a
 * non-null "email", or the view model's constructor throws.
 */
package app.scantorestore

import app.socket.SocketClient
import app.common.AppStorage
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import auth.SocketPreferencesHolder
import auth.SyncDependencies
import auth.SocketHolder
import auth.SyncStorage
import javax.inject.Inject

class ScanToRestoreViewModelFactory @Inject constructor(
    val socket: SocketClient,
    val config: AppStorage,
    val deviceScanner: SyncDependencies,
    val connectionManager: SocketHolder,
    val scanDeviceService: SocketPreferencesHolder,
    val connectionService: SyncStorage
) :
    app.restore.ViewModelFactory {
    override fun create(savedStateHandle:SavedStateHandle):ViewModel {
        return ScanToRestoreViewModel(
            savedStateHandle,
            socket = socket,
            config = config,
            deviceScanner = deviceScanner,
            connectionManager = connectionManager,
            scanDeviceService = scanDeviceService,
            connectionService = connectionService
        )
    }
}
