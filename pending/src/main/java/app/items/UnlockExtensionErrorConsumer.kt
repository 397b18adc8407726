package app.items

import app.core.util.LogTags
import app.common.AppLogger
import fb.c_2

/**
 * Handles a failed unlock: busyState is updated with false, then the exception is logged.
 */
class UnlockExtensionErrorConsumer(
    private val viewModel: ItemsViewModel
) : c_2<Throwable> {
    override fun accept(it: Throwable) {
        viewModel.busyState.k(false)
        AppLogger.logException("${LogTags.tagOf(viewModel)}::onPromptUnlockExtension error", it)
    }
}
