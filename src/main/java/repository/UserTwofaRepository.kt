package repository

/** The 2FA repository under the name TwofaAccountBinder imports. */
typealias UserTwofaRepository = app.domain.UserTwofaRepository
