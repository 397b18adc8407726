/*
 * Injectable holder exposing the user identities repository through one field.
 */
package app.sync4

import repository.UserIdentitiesRepository
import javax.inject.Inject

class IdentitiesRepositoryProvider @Inject constructor(val identitiesRepository: UserIdentitiesRepository)
