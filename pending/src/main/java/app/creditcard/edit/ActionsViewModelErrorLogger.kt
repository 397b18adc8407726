package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.main.actions.ActionsViewModel
import app.sync2.SyncViewModel

/**
 * Branch (kind 1) of the R8-merged class ErrorLogger serving ActionsViewModel (exists nowhere); rejoins
 * ErrorLogger when that view model builds.
 */
class ActionsViewModelErrorLogger(val target: SyncViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            1 -> {
                val vm = target as ActionsViewModel
                // Restoring is reset before logging, so the restore flag clears even though only
                // the log records the error.
                vm.restoring.setValue(false)
                AppLogger.logException(app.core.util.LogTags.tagOf(vm) + "::onRestoreFromExtension error", value as Throwable)
            }
        }
    }
}
