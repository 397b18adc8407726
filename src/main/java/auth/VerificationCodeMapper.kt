/*
 * Turns a failed email-verification error into InvalidCodeException when the API code is
 * verification_code_failed, and otherwise into a plain Exception. The throwable is parsed once for
 * the check and again for that fallback message.
 */
package auth

import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

internal class VerificationCodeMapper(val verifier: VerificationRepository) : Function<Throwable, Single<VerifyEmailResponse>> {
    override fun apply(t: Throwable): Single<VerifyEmailResponse> {
        val apiError = verifier.errorParser.toApiError(t)
        return if (apiError.code == "verification_code_failed") {
            Single.error(VerificationException.InvalidCodeException(apiError.message))
        } else {
            Single.error(Exception(verifier.errorParser.toApiError(t).message))
        }
    }
}
