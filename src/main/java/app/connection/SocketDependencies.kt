package app.connection

import app.preferences.UserPreferences
import app.repositories.AccessListRepository
import app.repositories.OperationScopeRepository
import app.socket.SocketClient

import javax.inject.Inject

/**
 * Injectable holder for the socket and its related dependencies.
 */
class SocketDependencies @Inject constructor(
    val socket: SocketClient,
    val preferencesManager: UserPreferences,
    val operationScopeRepository: OperationScopeRepository,
    val accessListRepository: AccessListRepository
)
