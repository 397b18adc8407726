package app.sync4

import app.accounts.ProfileProvider
import repository.ProfileRepository
import operators.ApiResult
import javax.inject.Inject

class ProfileLoader @Inject constructor(val profileRepository: ProfileRepository) {

    /**
     * Wraps a ProfileProvider bound to this loader in an ApiResult.
     */
    fun createProfileObservable(): ApiResult<Any> {
        return ApiResult(ProfileProvider(this))
    }
}
