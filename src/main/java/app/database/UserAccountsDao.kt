package app.database

/** The login accounts' Realm store, under the name the DI factories use. */
typealias UserAccountsDao = app.backup.UserAccountRepository
