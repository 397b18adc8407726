/*
 * Maps a failed sign-up call's error to a typed failure. The email_not_found API code becomes
 * EmailNotFoundException, and any other error becomes a plain Exception carrying the parsed
 * message. SignupRepository passes it to onErrorResumeNext.
 */
package auth

import com.selrovel.signup.data.remote.models.SignupResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class EmailNotFoundMapper(val repository: SignupRepository) : Function<Throwable, Single<SignupResponse>> {
    override fun apply(t: Throwable): Single<SignupResponse> {
        val apiError = repository.errorParser.toApiError(t as Throwable)
        return if (apiError.code == "email_not_found") {
            Single.error(SignupException.EmailNotFoundException(apiError.message))
        } else {
            Single.error(Exception(apiError.message))
        }
    }
}
