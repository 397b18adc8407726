/*
 * Error path of a single-item delete: clears busyState and logs the throwable under the view
 * model's tag.
 */
package app.items

import app.core.util.LogTags
import app.common.AppLogger
import io.reactivex.rxjava3.functions.Consumer as c_2

class DeleteItemErrorConsumer(private val viewModel: ItemsViewModel) : c_2<Throwable> {
    override fun accept(it: Throwable) {
        viewModel.busyState.setValue(false)
        AppLogger.logException("${LogTags.tagOf(viewModel)}::onDeleteItem error", it)
    }
}
