package app.repository

/** The logins repository under the name app.sync4.RepositoryBundle imports it by. */
typealias UserAccountRepositoryImpl = UserAccountRepository
