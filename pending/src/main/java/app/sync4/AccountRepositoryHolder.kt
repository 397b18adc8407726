package app.sync4

import repositories.UserAccountRepository
import javax.inject.Inject

/**
 * Holds the injected account repository so it can be passed as one dependency.
 */
class AccountRepositoryHolder @Inject constructor(userAccountRepository: UserAccountRepository) {
    val accountRepository: UserAccountRepository = userAccountRepository
}
