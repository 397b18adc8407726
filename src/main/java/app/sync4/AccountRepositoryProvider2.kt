/*
 * Injectable holder that exposes the user account repository through one field.
 */
package app.sync4

import repository.UserAccountRepository
import javax.inject.Inject

class AccountRepositoryProvider2 @Inject constructor(val accountRepository: UserAccountRepository)
