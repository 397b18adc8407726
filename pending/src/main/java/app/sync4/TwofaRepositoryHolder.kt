package app.sync4

import repository.UserTwofaRepository
import javax.inject.Inject

/**
 * Injectable holder exposing a UserTwofaRepository as a single dependency.
 */
class TwofaRepositoryHolder @Inject constructor(val twofaRepository: UserTwofaRepository)
