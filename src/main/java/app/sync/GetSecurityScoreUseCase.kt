package app.sync

import app.database.UserAccountsDao

/** The security score of the vault's logins, read from their store. */
class GetSecurityScoreUseCase(val userAccountsDao: UserAccountsDao? = null)
