package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import app.common.AppLogger
import app.core.util.LogTags
import app.twofa2.TwofaViewModel
import app.backup3.VaultBackup

/**
 * Branch of the R8-merged class ResultHandler serving CloudBackupFragment; rejoins ResultHandler when that
 * screen builds.
 */
@Suppress("UNCHECKED_CAST")
class CloudBackupFragmentResultHandler(val target: Any, val kind: Int) : Function<Any?, Any> {
    /**
     * Every kind takes the same branch, so the target must be a VaultBackup whenever this is used
     * as a function.
     */
    override fun apply(result: Any?): Any {
        return when (kind) {
            else -> {
                // Only checks that the result is a String; a non-String throws, and the value
                // itself is discarded.
                result as String
                AppLogger.logDebug(app.core.util.LogTags.tagOf(target as app.backup3.VaultBackup) + "::uploadBackup success")
                "success"
            }
        }
    }
}
