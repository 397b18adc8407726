package app.sync4

import domain.UserIdentitiesRepository
import javax.inject.Inject

/**
 * The identity edit's update use case: holds the identities repository that UserIdentityUpdater
 * reads and saves through.
 */
class UserIdentitiesRepositoryHolder @Inject constructor(@JvmField val userIdentitiesRepository: UserIdentitiesRepository)
