package app.creditcard.edit

import io.reactivex.rxjava3.functions.Consumer
import io.reactivex.rxjava3.functions.Function

import app.common.AppLogger
import app.core.util.LogTags
import app.twofa2.TwofaViewModel
import app.backup3.VaultBackup

/**
 * Branch of the R8-merged class ResultHandler serving EditUserTwofaFragment; rejoins ResultHandler when that
 * screen builds.
 */
@Suppress("UNCHECKED_CAST")
class EditUserTwofaFragmentResultHandler(val target: Any, val kind: Int) : Consumer<Any?> {
    override fun accept(value: Any?) {
        when (kind) {
            else -> {
                AppLogger.logException(
                    app.core.util.LogTags.tagOf(target as TwofaViewModel) + "::fetchUserTwofa error",
                    value as Throwable
                )
            }
        }
    }
}
