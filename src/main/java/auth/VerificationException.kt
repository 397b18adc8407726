/*
 * Verification failures. InvalidCodeException carries the server's error text.
 */
package auth

sealed class VerificationException : Exception() {
    data class InvalidCodeException(val error: String) : VerificationException()
}
