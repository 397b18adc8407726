package auth

import app.preferences.UserPreferences
import app.socket.SocketClient
import common.DeviceIdProvider
import javax.inject.Inject

/**
 * Bundles the socket client and user preferences so both are injected together.
 */
class SocketPreferencesHolder @Inject constructor(val mykiSocket: SocketClient, val preferencesManager: UserPreferences) {
    // Under the names the restore-by-pairing view model reads them by.
    val socketClient: SocketClient get() = mykiSocket
    val preferences: DeviceIdProvider get() = DeviceIdProvider(preferencesManager)
}
