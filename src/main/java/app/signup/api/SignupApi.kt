package app.signup.api

import com.selrovel.signup.data.remote.models.SignupResponse
import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * API for signup and verify email flows.
 */
interface SignupApi {

    /**
     * Posts a signup request.
     */
    @POST("signup")
    fun postSignup(
        @Body body: RequestBody
    ): Single<SignupResponse>

    /**
     * Posts an email verification request.
     */
    @POST("signup/verify")
    fun postVerifyEmail(
        @Body body: RequestBody
    ): Single<VerifyEmailResponse>
}
