/*
 * Injected bundle of the socket, repositories, preferences and profile parser that the
 * registration confirm callback reads. The concrete profile repository is exposed only through the
 * ProfileRepository interface, as peerRepository.
 */
package auth

import app.data.ProfileRepository
import app.data.UserRepository
import app.preferences.UserPreferences
import app.socket.SocketClient
import javax.inject.Inject

class SyncDependencies @Inject constructor(
    mykiSocket: SocketClient,
    profileRepository: ProfileRepositoryImpl,
    userRepository: UserRepository,
    preferencesManager: UserPreferences,
    profileJsonParser: ProfileJsonParser
) {
    val socket: SocketClient = mykiSocket
    val peerRepository: ProfileRepository = profileRepository
    val userRepository: UserRepository = userRepository
    val preferencesManager: UserPreferences = preferencesManager
    val profileParser: ProfileJsonParser = profileJsonParser
}
