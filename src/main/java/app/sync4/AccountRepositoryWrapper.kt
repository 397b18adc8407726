/*
 * Dagger injects a UserAccountRepository and the class republishes that same instance as a
 * read-only property.
 */
package app.sync4

import app.repository.UserAccountRepository
import javax.inject.Inject

/**
 * Holds a [UserAccountRepository] reference.
 */
class AccountRepositoryWrapper @Inject constructor(
    userAccountRepositoryImpl: UserAccountRepository
) {
    val accountRepository: UserAccountRepository = userAccountRepositoryImpl
}
