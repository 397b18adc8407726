/*
 * Handles results of Rx streams for two owners, chosen by kind. Kind 0 publishes loaded items to a
 * SearchViewModel and starts its TOTP ticker; kind 2 logs a DevicesViewModel failure. Any other
 * kind does nothing.
 */
package app.sync.jwt

import app.common.AppLogger
import app.core.util.LogTags
import app.devices2.DevicesViewModel
import app.images.ListItem
import io.reactivex.functions.Consumer
import java.util.Timer

class ResultHandler(val owner: Any, val kind: Int) : Consumer<Any?> {

    override fun accept(obj: Any?) {
        when (kind) {
            0 -> {
                val list = obj as List<ListItem>
                val viewModel = owner as SearchViewModel
                viewModel.items.setValue(list)
                // The timer is created once per view model, so a repeated load does not start a
                // second ticking thread; onCleared cancels it.
                if (viewModel.totpTimer == null) {
                    val timer = Timer("TOTP Timer")
                    viewModel.totpTimer = timer
                    // There is no initial delay and the period is 1000 ms, so totpExpired becomes
                    // true right away and again every second.
                    timer.scheduleAtFixedRate(viewModel.TotpTickTask(), 0, 1000)
                }
            }
            2 -> {
                AppLogger.logException(
                    ("${LogTags.tagOf(owner as DevicesViewModel)}::savePeripheral error"),
                    obj as Throwable
                )
            }
        }
    }
}
