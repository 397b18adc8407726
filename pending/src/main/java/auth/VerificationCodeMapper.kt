package auth

internal class VerificationCodeMapper(val verifier: VerificationRepository) : fb.e_2<Throwable, Any> {
    override fun apply(t: Throwable): Any {
        val apiError = verifier.errorParser.toApiError(t)
        // Only verification_code_failed becomes InvalidCodeException; for any other error the
        // throwable is parsed again for its message.
        return if (apiError.code == "verification_code_failed") {
            cb.m_2.c<Any>(VerificationException.InvalidCodeException(apiError.message))
        } else {
            cb.m_2.c<Any>(Exception(verifier.errorParser.toApiError(t).message))
        }
    }
}
