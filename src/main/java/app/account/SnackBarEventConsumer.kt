/*
 * Runs when the folder refresh chain succeeds: logs a debug line and posts a DisplaySnackBarEvent
 * on the view model's EventBus.
 */
package app.account

import app.common.AppLogger
import app.messages.DisplaySnackBarEvent
import io.reactivex.rxjava3.functions.Consumer

internal class SnackBarEventConsumer(private val viewModel: DeviceInfoViewModel) :
    Consumer<Unit> {

    override fun accept(it: Unit) {
        val event = DisplaySnackBarEvent(2131952408)
        AppLogger.logDebug(
            "---> Event DisplaySnackBarEvent"
        )
        viewModel.eventBus.post(event)
    }
}
