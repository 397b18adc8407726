package app.sync4

import app.repository.PeripheralRepositoryImpl
import app.repository.UserAccountRepository
import app.repository.UserIdentityRepository
import app.socket.SocketClient
import javax.inject.Inject

/**
 * Bundles the socket with the account, identity and peripheral repositories that
 * BatchItemsSyncTask reads.
 */
class SyncRepositories @Inject constructor(val socket: SocketClient, userAccountRepositoryImpl: UserAccountRepository, userIdentitiesRepositoryImpl: UserIdentityRepository, peripheralRepositoryImpl: PeripheralRepositoryImpl) {
    val userAccountRepository: UserAccountRepository = userAccountRepositoryImpl
    val userIdentitiesRepository: UserIdentityRepository = userIdentitiesRepositoryImpl
    val peripheralRepository: PeripheralRepositoryImpl = peripheralRepositoryImpl
}
