package app.peripheral

import app.common.AppLogger
import io.reactivex.rxjava3.functions.Action

/** The completion of a peripheral rename. */
class NicknameResultObserver : Action {
    override fun run() {
        AppLogger.logDebug("PeripheralViewModel::updatePeripheral success")
    }
}
