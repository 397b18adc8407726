/*
 * Acts as an RxJava error consumer that logs any failure from notification button-click processing
 * under the view model's tag.
 */
package app.notification

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

class NotificationClickErrorHandler(val viewModel: NotificationViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::processNotificationButtonClick error", error)
    }
}
