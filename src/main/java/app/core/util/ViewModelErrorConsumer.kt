package app.core.util

import androidx.lifecycle.ViewModel
import app.common.AppLogger
import io.reactivex.rxjava3.functions.Consumer

/** Logs a failed load of [viewModel]'s data; its LiveData keeps what it had. */
class ViewModelErrorConsumer(private val viewModel: ViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::load error", error)
    }
}
