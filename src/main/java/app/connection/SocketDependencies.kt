package app.connection

import app.preferences.UserPreferences
import app.domain.AccessListRepository
import app.domain.OperationScopeRepository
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
