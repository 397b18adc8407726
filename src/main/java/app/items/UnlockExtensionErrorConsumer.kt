/*
 * Error path of the unlock chain: posts false to busyState and logs the throwable under the view
 * model's tag.
 */
package app.items

import app.core.util.LogTags
import app.common.AppLogger
import io.reactivex.rxjava3.functions.Consumer as c_2

class UnlockExtensionErrorConsumer(
    private val viewModel: ItemsViewModel
) : c_2<Throwable> {
    override fun accept(it: Throwable) {
        viewModel.busyState.postValue(false)
        AppLogger.logException("${LogTags.tagOf(viewModel)}::onPromptUnlockExtension error", it)
    }
}
