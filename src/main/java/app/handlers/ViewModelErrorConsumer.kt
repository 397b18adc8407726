package app.handlers

import app.common.AppLogger
import app.core.util.LogTags
import app.items.ItemsViewModel
import io.reactivex.rxjava3.functions.Consumer

/** An items-sheet action failed (kind 1: answering an item request): logged, and the sheet closes. */
class ViewModelErrorConsumer(private val viewModel: ItemsViewModel, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::onRequestUserItem error", error)
        viewModel.busyState.postValue(false)
    }
}
