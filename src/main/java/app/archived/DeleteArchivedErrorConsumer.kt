package app.archived

import app.common.AppLogger
import app.core.util.LogTags
import app.items.ItemsViewModel
import io.reactivex.rxjava3.functions.Consumer

/** Deleting an archived item for good failed: logged, and the sheet closes. */
class DeleteArchivedErrorConsumer(private val viewModel: ItemsViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::onDeleteArchived error", error)
        viewModel.busyState.setValue(false)
    }
}
