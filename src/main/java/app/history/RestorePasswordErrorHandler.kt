/*
 * Logs restorePassword failures from either the fetch or the update under the view model's tag.
 * ItemSaver does not run then, so nothing is posted or synced.
 */
package app.history

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags

class RestorePasswordErrorHandler<T>(viewModel: PasswordSyncViewModel) : Consumer<Throwable> {
    @JvmField
    val sViewModel = viewModel

    override fun accept(e: Throwable) {
        AppLogger.logException(LogTags.tagOf(sViewModel) + "::restorePassword error", e)
    }
}
