/*
 * Injected holder of the socket, user preferences and app storage, each also reachable under a
 * second name.
 */
package auth

import app.common.AppStorage
import app.preferences.UserPreferences
import app.socket.SocketClient
import common.DeviceIdProvider
import javax.inject.Inject

class SyncStorage @Inject constructor(
    socket: SocketClient,
    preferencesManager: UserPreferences,
    eventBus: AppStorage
) {
    val socket: SocketClient = socket
    val preferencesManager: UserPreferences = preferencesManager
    val eventBus: AppStorage = eventBus
    // Under the names the restore-by-pairing view model reads them by.
    val socketClient: SocketClient get() = socket
    /**
     * A new DeviceIdProvider is built around the preferences on every read of this property, so
     * callers should not expect the same instance twice.
     */
    val preferences: DeviceIdProvider get() = DeviceIdProvider(preferencesManager)
    val config: AppStorage get() = eventBus
}
