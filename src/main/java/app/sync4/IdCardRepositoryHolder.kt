/*
 * Injectable holder exposing the ID card repository as a JVM field.
 */
package app.sync4

import domain.UserIdCardRepository
import javax.inject.Inject

class IdCardRepositoryHolder @Inject constructor(@JvmField val idCardRepository: UserIdCardRepository)
