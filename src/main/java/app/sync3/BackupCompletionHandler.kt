package app.sync3

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import app.backup3.BackupViewModel
import app.common.AppLogger
import app.core.util.LogTags

class BackupCompletionHandler(private val target: Any, private val kind: Int) : Consumer<Any> {

    /**
     * kind picks both the target and the expected cause type. Nonzero needs a BackupViewModel and
     * a String. Zero needs a PeerSyncCoordinator and a Disposable. A mismatch throws
     * ClassCastException.
     */
    override fun accept(cause: Any) {
        if (kind == 0) {
            cause as Disposable
            val callback = target as PeerSyncCoordinator
            callback.peerSyncRepository.setSyncing(true)
        } else {
            cause as String
            val viewModel = target as BackupViewModel
            viewModel.peripheralBackupResult.setValue(true)
            viewModel.cloudBackupResult.setValue(false)
            AppLogger.logDebug("${LogTags.getTag(viewModel)}::cloudBackup success")
        }
    }
}
