package app.sync4

import app.domain.UserTwofaRepository
import javax.inject.Inject

/**
 * Injectable holder exposing a UserTwofaRepository as a single dependency.
 */
class TwofaRepositoryHolder @Inject constructor(val twofaRepository: UserTwofaRepository) {
    /** Loads one 2FA entry (the detail's fetch use case). */
    fun performFetch(uuid: String): io.reactivex.rxjava3.core.Single<app.model.UserTwofa> = io.reactivex.rxjava3.core.Single.fromCallable {
        twofaRepository.getTwofaByUuid(uuid) ?: throw Throwable("user twofa : $uuid could not be retrieved")
    }
}
