/*
 * Logs a failed ID card update under the view model's tag; the cast requires a Throwable.
 */
package app.ui

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

class UserIdCardUpdateErrorCallback(
    val viewModel: UserIdCardViewModel
) : Consumer<Any> {
    override fun accept(t: Any) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::updateUserIdCard error", t as Throwable)
    }
}
