/*
 * Injected bundle of preferences, migration checker and socket read by RestoreResponseHandler;
 * socket is exposed as a JVM field.
 */
package app.restore2

import app.preferences.UserPreferences
import app.restore.RestoreMigrationChecker
import app.socket.SocketClient
import javax.inject.Inject

class RestoreDependencies @Inject constructor(
    val preferencesManager: UserPreferences,
    val restoreHelper: RestoreMigrationChecker,
    @JvmField val socket: SocketClient,
)
