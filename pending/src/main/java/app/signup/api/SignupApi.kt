package app.signup.api

import cb.m_2
import com.selrovel.signup.data.remote.models.SignupResponse
import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import okhttp3.RequestBody
import qe.a_2
import qe.o_2

/**
 * API for signup and verify email flows.
 */
interface SignupApi {

    /**
     * Posts a signup request.
     */
    @o_2("signup")
    fun postSignup(
        @a_2 body: RequestBody
    ): m_2<SignupResponse>

    /**
     * Posts an email verification request.
     */
    @o_2("signup/verify")
    fun postVerifyEmail(
        @a_2 body: RequestBody
    ): m_2<VerifyEmailResponse>
}
