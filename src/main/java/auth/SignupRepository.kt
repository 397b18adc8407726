/*
 * Sends the sign-up form to the remote endpoint and routes any failure through
 * EmailNotFoundMapper. Subscribers therefore see either EmailNotFoundException or a plain
 * Exception with the server's message. requestSession only forwards to signup.
 */
package auth

import app.common.ApiErrorMapper
import app.common.AppLogger as LogHandler
import app.core.util.LogTags
import app.signup.SignupRemoteDataSource
import com.selrovel.signup.data.remote.models.SignupResponse
import javax.inject.Inject
import okhttp3.FormBody
import io.reactivex.rxjava3.core.Single

class SignupRepository @Inject internal constructor(val api: SignupRemoteDataSource, val errorParser: ApiErrorMapper) {
    /** A new sign-up session for [email], as [signup] opens it. */
    fun requestSession(email: String, captchaToken: String, appVersion: String, skipIfExisting: Boolean) =
        signup(email, captchaToken, appVersion, skipIfExisting)

    fun signup(email: String, captchaToken: String, appVersion: String, skipIfExisting: Boolean): Single<SignupResponse> {
        return run {
            LogHandler.d(LogTags.tag(this) + "::signup")
            // Fields are form-URL-encoded. skipIfExisting is sent as the text true or false, and
            // deviceOS is always Android.
            val requestBody = FormBody.Builder().apply {
                add("email", email)
                add("skipIfExisting", skipIfExisting.toString())
                add("captcha", captchaToken)
                add("deviceOS", "Android")
                add("appVersion", appVersion)
            }.build()
            // onErrorResumeNext replaces only errors, so a successful response passes through
            // unchanged.
            api.endpoints.signup(requestBody).onErrorResumeNext(EmailNotFoundMapper(this))
        }
    }
}
