/*
 * Logs fetchPassHistory failures under the view model's tag and leaves itemsLiveData unchanged.
 */
package app.history

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags

class FetchPassHistoryErrorHandler<T>(viewModel: PasswordSyncViewModel) : Consumer<Throwable> {
    @JvmField
    val sViewModel = viewModel

    override fun accept(e: Throwable) {
        AppLogger.logException(LogTags.tagOf(sViewModel) + "::fetchPassHistory error", e)
    }
}
