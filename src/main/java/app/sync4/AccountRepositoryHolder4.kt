/*
 * Injected holder that exposes the constructor-supplied UserAccountRepository unchanged through
 * its accountRepository property.
 */
package app.sync4

import app.repository.UserAccountRepository
import javax.inject.Inject

class AccountRepositoryHolder4 @Inject constructor(
    userAccountRepositoryImpl: UserAccountRepository
) {
    /** Repository for user account data */
    val accountRepository: UserAccountRepository = userAccountRepositoryImpl
}
