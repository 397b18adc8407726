/*
 * Logs a failed linked-account lookup under the view model's tag.
 */
package app.addtwofa

import app.common.AppLogger
import app.core.util.LogTags

class ErrorLogger<T : Any>(private val viewModel: AddUserTwofaViewModel) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(value: T) {
        // The subscription supplies a Throwable here; any other value would throw
        // ClassCastException.
        val error = value as Throwable
        AppLogger.logException(LogTags.tagOf(viewModel) + "::getUserAccount", error)
    }
}
