package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.sync2.SyncViewModel
import app.twofa2.TwofaViewModel

/**
 * Consumer that logs a failed load for the target view model (kind 0: the card edit; kind 1:
 * ActionsViewModelErrorLogger; the other kinds: the 2FA edit's linked login).
 */
class ErrorLogger(val target: SyncViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        // The kind must match the target's type or the cast throws; value must be a Throwable.
        when (kind) {
            0 -> {
                AppLogger.logException(
                    app.core.util.LogTags.tagOf(target as CreditCardDetailViewModel) + "::fetchUserCreditCard error",
                    value as Throwable
                )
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
