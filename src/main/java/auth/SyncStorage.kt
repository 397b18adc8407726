package auth

import app.common.AppStorage
import app.preferences.UserPreferences
import app.socket.SocketClient
import javax.inject.Inject

/**
 * Injected bundle holding the socket, the user preferences and an AppStorage exposed as eventBus.
 */
internal class SyncStorage @Inject constructor(
    socket: SocketClient,
    preferencesManager: UserPreferences,
    eventBus: AppStorage
) {
    val socket: SocketClient = socket
    val preferencesManager: UserPreferences = preferencesManager
    val eventBus: AppStorage = eventBus
}
