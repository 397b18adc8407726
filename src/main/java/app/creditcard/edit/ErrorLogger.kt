package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.main.actions.ActionsViewModel
import app.sync2.SyncViewModel
import app.twofa2.TwofaViewModel

/**
 * Consumer that logs a failed load for the target view model.
 */
class ErrorLogger(val target: SyncViewModel, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        // The kind must match the target's type or the cast throws; value must be a Throwable.
        when (kind) {
            0 -> {
                AppLogger.logException(
                    app.core.util.LogTags.tagOf(target as CreditCardDetailViewModel) + "::fetchUserCreditCard error",
                    value as Throwable
                )
            }
            1 -> {
                val vm = target as ActionsViewModel
                // Restoring is reset before logging, so the restore flag clears even though only
                // the log records the error.
                vm.restoring.setValue(false)
                AppLogger.logException(app.core.util.LogTags.tagOf(vm) + "::onRestoreFromExtension error", value as Throwable)
            }
            else -> {
                AppLogger.logException(
                    app.core.util.LogTags.tagOf(target as TwofaViewModel) + "::fetchLinkedAccount error",
                    value as Throwable
                )
            }
        }
    }
}
