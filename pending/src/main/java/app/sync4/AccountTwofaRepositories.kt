package app.sync4

import repositories.UserAccountRepository
import repositories.UserTwofaRepository
import javax.inject.Inject

/**
 * Bundles the two-factor and account repositories so both arrive as one dependency.
 */
class AccountTwofaRepositories @Inject constructor(userTwofaRepository: UserTwofaRepository, userAccountRepository: UserAccountRepository) {

    val twofaRepository: UserTwofaRepository

    val accountRepository: UserAccountRepository

    init {
        this.twofaRepository = userTwofaRepository
        this.accountRepository = userAccountRepository
    }
}
