package repository

/** The login repository under the name TwofaAccountBinder imports. */
typealias UserAccountRepository = domain.UserAccountRepository
