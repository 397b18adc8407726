package auth

internal class EmailNotFoundMapper(val repository: SignupRepository) : fb.e_2<Any, Any> {
    override fun apply(t: Any): Any {
        val apiError = repository.errorParser.toApiError(t as Throwable)
        // Only email_not_found becomes a typed signup error; any other code keeps just its
        // message.
        return if (apiError.code == "email_not_found") {
            cb.m_2.c<Any>(SignupException.EmailNotFoundException(apiError.message))
        } else {
            cb.m_2.c<Any>(Exception(apiError.message))
        }
    }
}
