package app.sync4

import app.backup3.VaultBackup
import javax.inject.Inject

/**
 * Wraps the injected VaultBackup so mappers reach it through one holder.
 */
class BackupHelperHolder @Inject constructor(backupHelper: VaultBackup) {
    val backupHelper: VaultBackup = backupHelper
}
