package app.pinunlock

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

/** A failed PIN check (e.g. no readable stored PIN) is logged and shown as a PIN error. */
class PinErrorHandler(private val viewModel: PinUnlockViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::submitPin error", error)
        viewModel.showPinError.value = true
    }
}
