package usecases

import app.domain.UserTwofaRepository

/** Injectable holder exposing the authenticator repository as a single dependency (the 2FA list's use case). */
class TwofasHolder(val twofaRepository: UserTwofaRepository)
