package app.account

import app.common.AppLogger
import app.core.util.getLogTag
import io.reactivex.rxjava3.functions.Consumer

internal class DeleteAccountErrorConsumer(private val viewModel: DeviceInfoViewModel) :
    Consumer<Throwable> {

    /**
     * Only logs the failure with its cause; a failed wipe shows nothing to the user.
     */
    override fun accept(it: Throwable) {
        AppLogger.logError("${viewModel.getLogTag()}::onDeleteAccount error", it)
    }
}
