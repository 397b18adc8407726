/*
 * Logs a restore failure under the view model's tag, treating the received value as a Throwable.
 */
package idcard

import app.core.util.tag
import io.reactivex.rxjava3.functions.Consumer
import app.common.AppLogger as LogHandler

internal class RestoreItemErrorConsumer<T : Any>(
  private val viewModel: UserIdCardDetailsViewModel
) : Consumer<T> {

  override fun accept(t: T) {
    LogHandler.logException("${viewModel.tag()}::restoreItem error", t as Throwable)
  }
}
