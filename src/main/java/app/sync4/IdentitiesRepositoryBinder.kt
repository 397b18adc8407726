package app.sync4

import domain.UserIdentitiesRepository
import javax.inject.Inject

/**
 * Injectable holder exposing a UserIdentitiesRepository as a single dependency.
 */
class IdentitiesRepositoryBinder @Inject constructor(val identitiesRepository: UserIdentitiesRepository) {
    /** Loads one identity for the identity detail (its fetch use case). */
    fun execute(uuid: String): io.reactivex.rxjava3.core.Single<app.model.Company> = io.reactivex.rxjava3.core.Single.fromCallable {
        identitiesRepository.findIdentity(uuid) ?: throw Throwable("user identity : $uuid could not be retrieved")
    }
}
