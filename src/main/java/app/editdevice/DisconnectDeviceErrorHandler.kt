/*
 * Error consumer for a disconnect call: posts the throwable to errorLiveData, which the fragment
 * shows, and logs it under the view model's tag.
 */
package app.editdevice

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

class DisconnectDeviceErrorHandler(private val viewModel: EditDeviceViewModel) : Consumer<Throwable> {
    override fun accept(value: Throwable) {
        viewModel.errorLiveData.postValue(value)
        AppLogger.logException("${LogTags.tagOf(viewModel)}::disconnectDevice error", value)
    }
}
