package app.account

import app.common.AppLogger
import app.core.util.getLogTag

internal class DeleteAccountErrorConsumer(private val viewModel: DeviceInfoViewModel) :
    fb.c_2<Throwable> {

    /**
     * Only logs; a failed wipe shows nothing to the user.
     */
    override fun accept(it: Throwable) {
        AppLogger.logDebug("${viewModel.getLogTag()}::onDeleteAccount reached")
    }
}
