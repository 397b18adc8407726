package app.sync4

import repository.UserIdCardRepository
import javax.inject.Inject

/**
 * Injectable holder exposing a UserIdCardRepository as a single dependency.
 */
class IdCardRepositoryProvider @Inject constructor(val idCardRepository: UserIdCardRepository)
