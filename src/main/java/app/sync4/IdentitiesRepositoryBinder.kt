package app.sync4

import app.model.Company
import domain.UserIdentitiesRepository
import io.reactivex.rxjava3.core.Single

/** Loads one identity for the identity detail (its fetch use case). */
class IdentitiesRepositoryBinder(private val identitiesRepository: UserIdentitiesRepository) {
    fun execute(uuid: String): Single<Company> = Single.fromCallable {
        identitiesRepository.findIdentity(uuid) ?: throw Throwable("user identity : $uuid could not be retrieved")
    }
}
