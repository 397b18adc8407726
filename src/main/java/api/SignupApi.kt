package api

import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import io.reactivex.rxjava3.core.Single
import okhttp3.RequestBody

/** The signup endpoints as the validation screen reaches them. */
interface SignupApi {
    val service: SignupApi

    fun verifyEmail(body: RequestBody): Single<VerifyEmailResponse>
}
