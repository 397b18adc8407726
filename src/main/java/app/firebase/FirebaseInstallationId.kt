package app.firebase

/**
 * A Firebase installation ID and its auth token.
 */
data class FirebaseInstallationId(
    val fid: String?,
    val authToken: String?
)
