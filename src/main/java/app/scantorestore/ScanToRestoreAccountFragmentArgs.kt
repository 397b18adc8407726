/*
 * Holds the email argument that the scan-to-restore view model reads from its saved state.
 */
package app.scantorestore

data class ScanToRestoreAccountFragmentArgs(
    val email:String
)
