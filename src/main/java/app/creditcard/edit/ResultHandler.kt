package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import app.common.AppLogger
import app.core.util.LogTags
import useridentity.UserIdentityDetailsViewModel
import app.twofa2.TwofaViewModel

/**
 * Error logger for several view models (kind 0: the card edit's update; kind 1: the identity detail's
 * restore; the kind else: the 2FA edit's fetch); as a function it maps a finished
 * backup upload to "success".
 */
@Suppress("UNCHECKED_CAST")
class ResultHandler(val target: Any, val kind: Int) : Consumer<Any>, Function<Any, Any> {
    /**
     * The kind picks the view model type and the log label; the target must be of that type.
     */
    override fun accept(value: Any) {
        when (kind) {
            0 -> {
                AppLogger.logException(
                    app.core.util.LogTags.tagOf(target as CreditCardDetailViewModel) + "::updateUserCreditCard error",
                    value as Throwable
                )
            }
            1 -> {
                AppLogger.logException(
                    app.core.util.LogTags.tagOf(target as useridentity.UserIdentityDetailsViewModel) + "::restoreItem error",
                    value as Throwable
                )
            }
            else -> {
                AppLogger.logException(
                    app.core.util.LogTags.tagOf(target as TwofaViewModel) + "::fetchUserTwofa error",
                    value as Throwable
                )
            }
        }
    }

    /**
     * Every kind takes the same branch, so the target must be a VaultBackup whenever this is used
     * as a function.
     */
    override fun apply(result: Any): Any {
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
