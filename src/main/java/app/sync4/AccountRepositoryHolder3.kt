/*
 * Injectable holder giving PasswordSecurityReport the user account repository.
 */
package app.sync4

import repository.UserAccountRepository
import javax.inject.Inject

class AccountRepositoryHolder3 @Inject constructor(val accountRepository: UserAccountRepository)
