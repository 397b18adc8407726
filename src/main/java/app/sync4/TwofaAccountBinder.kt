/*
 * Injectable pair of the 2FA and account repositories, which TwofaCreateTask uses together to
 * relink entries.
 */
package app.sync4

import repository.UserAccountRepository
import repository.UserTwofaRepository
import javax.inject.Inject

class TwofaAccountBinder @Inject constructor(val twofaRepository: UserTwofaRepository, val accountRepository: UserAccountRepository)
