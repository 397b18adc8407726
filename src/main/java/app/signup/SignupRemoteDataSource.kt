package app.signup

import app.signup.api.SignupApi
import com.selrovel.signup.data.remote.models.SignupResponse
import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import okhttp3.RequestBody

/**
 * The signup and verify-email calls of the server, reached by the repositories as endpoints or
 * service.
 */
class SignupRemoteDataSource @Inject constructor(private val signupApi: SignupApi) : api.SignupApi {
    val endpoints: SignupRemoteDataSource get() = this
    override val service: SignupRemoteDataSource get() = this

    fun signup(body: RequestBody): Single<SignupResponse> = signupApi.postSignup(body)

    override fun verifyEmail(body: RequestBody): Single<VerifyEmailResponse> = signupApi.postVerifyEmail(body)
}
