package recent

import androidx.lifecycle.ViewModel
import app.model.Workspace
import app.twofa.TwofaDetailsViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * Branch (kind != 0) of the R8-merged class NotificationConsumer serving TwofaDetailsViewModel;
 * rejoins NotificationConsumer when the 2FA detail screen builds.
 */
class TwofaDetailsNotificationConsumer(val viewModel: ViewModel, val kind: Int) : Consumer<Any> {
    override fun accept(updates: Any) {
        when (kind) {
            else -> {
                (viewModel as TwofaDetailsViewModel).accountLiveData.j(updates as Workspace)
            }
        }
    }
}
