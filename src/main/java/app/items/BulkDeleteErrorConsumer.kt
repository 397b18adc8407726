package app.items

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

/** The bulk delete failed: logged, and the sheet closes. */
class BulkDeleteErrorConsumer(private val viewModel: ItemsViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::onBulkDelete error", error)
        viewModel.bulkDeleteState.setValue(false)
        viewModel.busyState.setValue(false)
    }
}
