package errors

import app.common.AppLogger
import app.core.util.LogTags
import app.devices2.DevicesViewModel
import io.reactivex.rxjava3.functions.Consumer

/** The peripherals query's failure: logged; the list keeps what it shows. */
class PeripheralsErrorConsumer(private val viewModel: DevicesViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tag(viewModel)}::loadPeripherals error", error)
    }
}
