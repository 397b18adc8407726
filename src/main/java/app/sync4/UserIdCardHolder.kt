package app.sync4

import domain.UserIdCardRepository
import javax.inject.Inject

/**
 * The add-ID-card save use case: holds the ID-card repository that UserIdCardCreator saves the new
 * card through.
 */
class UserIdCardHolder @Inject constructor(@JvmField val userIdCardRepository: UserIdCardRepository)
