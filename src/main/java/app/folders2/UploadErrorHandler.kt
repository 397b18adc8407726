package app.folders2

import app.backup3.VaultBackup
import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

/** Logs a failed backup upload; the error goes on to the backup screen. */
class UploadErrorHandler(private val backupHelper: VaultBackup) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logException(LogTags.tagOf(backupHelper) + "::uploadBackup error", t)
    }
}
