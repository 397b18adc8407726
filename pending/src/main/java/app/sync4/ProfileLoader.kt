package app.sync4

import io.reactivex.rxjava3.core.Single

import app.accounts.ProfileProvider
import repository.ProfileRepository
import javax.inject.Inject

class ProfileLoader @Inject constructor(val profileRepository: ProfileRepository) {

    /**
     * Wraps a ProfileProvider bound to this loader in an Single.
     */
    fun createProfileObservable(): Single<Any> {
        return Single.create(ProfileProvider(this))
    }
}
