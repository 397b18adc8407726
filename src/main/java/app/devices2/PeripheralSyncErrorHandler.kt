package app.devices2

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Action

/** The end of a paired peripheral's profile sync; ProfilesSyncTask has logged its own failures. */
internal class PeripheralSyncErrorHandler(private val viewModel: DevicesViewModel) : Action {
    override fun run() {
        AppLogger.logDebug("${LogTags.tag(viewModel)}::syncPeripheral complete")
    }
}
