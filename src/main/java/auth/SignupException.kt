/*
 * Sealed sign-up failures, so callers can match the unknown-email case exhaustively.
 */
package auth

sealed class SignupException : Exception() {
    class EmailNotFoundException(override val message: String) : SignupException()
}
