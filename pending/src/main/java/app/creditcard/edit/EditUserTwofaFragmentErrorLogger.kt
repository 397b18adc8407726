package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.sync2.SyncViewModel
import app.twofa2.TwofaViewModel

/**
 * Branch (kinds other than 0 and 1) of the R8-merged class ErrorLogger serving EditUserTwofaFragment; rejoins
 * ErrorLogger when that screen builds.
 */
class EditUserTwofaFragmentErrorLogger(val target: SyncViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(value: Any) {
        when (kind) {
            else -> {
                AppLogger.logException(
                    app.core.util.LogTags.tagOf(target as TwofaViewModel) + "::fetchLinkedAccount error",
                    value as Throwable
                )
            }
        }
    }
}
