/*
 * Holds the validated navigation arguments for the access-revoked screen.
 */
package app.accessrevoked

data class AccessRevokedFragmentArgs(
    val email: String,
    val sessionToken: String,
    val existing: Boolean,
    val isCall: Boolean,
    val timeOut: Int
)
