/*
 * An RxJava error consumer that casts the received value to Throwable and logs it under the view
 * model's tag.
 */
package app.pin

import app.common.AppLogger
import app.core.util.LogTags

class DaPairStatusErrorHandler<T : Any>(val viewModel: PinViewModel) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(error: T) {
        AppLogger.logException("${LogTags.getTag(this.viewModel)}::getDaPairStatus error", error as Throwable)
    }
}
