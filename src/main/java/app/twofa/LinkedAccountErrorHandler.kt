/*
 * Logs any error from the linked-account fetch of TwofaDetailsViewModel, prefixing the message
 * with that view model's tag.
 */
package app.twofa

import app.common.AppLogger
import app.core.util.tag

class LinkedAccountErrorHandler(private val viewModel: TwofaDetailsViewModel) :
    io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logError("${viewModel.tag}::fetchLinkedAccount error", error)
    }
}
