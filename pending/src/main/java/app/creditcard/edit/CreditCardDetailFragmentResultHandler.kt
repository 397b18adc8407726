package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import app.common.AppLogger
import app.core.util.LogTags
import app.twofa2.TwofaViewModel
import app.backup3.VaultBackup

/**
 * Branch of the R8-merged class ResultHandler serving CreditCardDetailFragment (edit); rejoins ResultHandler when that
 * screen builds.
 */
@Suppress("UNCHECKED_CAST")
class CreditCardDetailFragmentResultHandler(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            0 -> {
                AppLogger.logException(
                    app.core.util.LogTags.tagOf(target as CreditCardDetailViewModel) + "::updateUserCreditCard error",
                    value as Throwable
                )
            }
        }
    }
}
