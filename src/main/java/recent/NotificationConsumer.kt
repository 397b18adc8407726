/*
 * Kind 0 is the error handler of RecentFragment's pending-record subscription and logs the
 * throwable under the view model's tag. Any other kind treats the value as a Workspace for a 2FA
 * view model.
 */
package recent

import app.core.util.LogTags
import app.common.AppLogger
import androidx.lifecycle.ViewModel
import app.model.Workspace
import app.twofa.TwofaDetailsViewModel
import io.reactivex.rxjava3.functions.Consumer

class NotificationConsumer(val viewModel: ViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(updates: Any) {
        when (kind) {
            0 -> AppLogger.logException(LogTags.tag(viewModel as RecentViewModel) + "::fetchPendingNotification error", updates as Throwable)
            else -> {
                (viewModel as TwofaDetailsViewModel).accountLiveData.setValue(updates as Workspace)
            }
        }
    }
}
