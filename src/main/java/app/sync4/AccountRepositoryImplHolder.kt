package app.sync4

import domain.UserAccountRepository

/** Holds the login repository for the reused-passwords lookup (PeripheralLoader). */
class AccountRepositoryImplHolder(@JvmField val userAccountRepositoryImpl: UserAccountRepository)
