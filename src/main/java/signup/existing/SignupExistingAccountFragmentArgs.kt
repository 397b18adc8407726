package signup.existing

/**
 * All five fields are required; the args factory rejects a missing or null value.
 */
data class SignupExistingAccountFragmentArgs(
    val existing: Boolean,
    val isCall: Boolean,
    val timeOut: Int,
    val email: String,
    val sessionToken: String
) {
}
