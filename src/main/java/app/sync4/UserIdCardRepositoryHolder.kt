package app.sync4

import domain.UserIdCardRepository
import javax.inject.Inject

/**
 * The ID-card edit's update use case: holds the ID-card repository that UserIdCardUpdater reads
 * and saves through.
 */
class UserIdCardRepositoryHolder @Inject constructor(@JvmField val userIdCardRepository: UserIdCardRepository)
