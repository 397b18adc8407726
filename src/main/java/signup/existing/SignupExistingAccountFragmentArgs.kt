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
    // The names the existing-account screen's listeners read, in the directions' argument order
    // (email, sessionToken, existing, isCall, timeOut).
    val status: Boolean get() = existing
    val isExisting: Boolean get() = isCall
    val isVerified: Int get() = timeOut
}
