package errors

import app.common.AppLogger
import app.main.actions.MainViewModel
import io.reactivex.rxjava3.functions.Consumer

/** kind 1: a scanner command of the main screen failed; the failure is shown for its scan mode. */
class ErrorConsumer(private val target: Any, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("ErrorConsumer::$kind", error)
        when (kind) {
            1 -> (target as MainViewModel).doCommandCount.setValue(false)
        }
    }
}
