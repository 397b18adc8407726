/*
 * Injected holder exposing only the socket; the preferences argument is not stored.
 */
package app.restore2

import app.socket.SocketClient
import app.preferences.UserPreferences
import javax.inject.Inject

class RestoreContext @Inject constructor(
    val socket: SocketClient,
    preferencesManager: UserPreferences,
)
