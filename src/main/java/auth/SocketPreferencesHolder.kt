package auth

import app.preferences.UserPreferences
import app.socket.SocketClient
import javax.inject.Inject

/**
 * Bundles the socket client and user preferences so both are injected together.
 */
class SocketPreferencesHolder @Inject constructor(val mykiSocket: SocketClient, val preferencesManager: UserPreferences)
