package app.sync4

import io.reactivex.rxjava3.core.Single

import app.accounts.ProfileProvider
import domain.ProfileRepository
import javax.inject.Inject

class ProfileLoader @Inject constructor(@JvmField val profileRepository: ProfileRepository) {

    /**
     * Wraps a ProfileProvider bound to this loader in an Single.
     */
    fun createProfileObservable(): Single<Any> {
        return Single.create(ProfileProvider(this))
    }

    /** The signed-in profile, under the name SyncViewModel's folder move loads it. */
    fun execute(): Single<app.model.DocumentMetadata> = createProfileObservable().map { it as app.model.DocumentMetadata }
}
