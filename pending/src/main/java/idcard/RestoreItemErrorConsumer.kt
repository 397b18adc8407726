package idcard

import extensions.tag
import io.reactivex.rxjava3.functions.Consumer
import app.text.radix.LogHandler

internal class RestoreItemErrorConsumer<T>(
  private val viewModel: UserIdCardDetailsViewModel
) : Consumer<T> {

  override fun accept(t: T) {
    // The cast throws if the error is not a Throwable.
    LogHandler.logException("${viewModel.tag()}::restoreItem error", t as Throwable)
  }
}
