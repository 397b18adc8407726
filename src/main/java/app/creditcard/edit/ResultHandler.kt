package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import useridentity.UserIdentityDetailsViewModel
import app.twofa2.TwofaViewModel

/**
 * Error logger for several view models (kind 0: the card edit's update; kind 1: the identity detail's
 * restore; the kind else: the 2FA edit's fetch; the backup-upload function: CloudBackupFragmentResultHandler).
 */
@Suppress("UNCHECKED_CAST")
class ResultHandler(val target: Any, val kind: Int) : Consumer<Any> {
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
}
