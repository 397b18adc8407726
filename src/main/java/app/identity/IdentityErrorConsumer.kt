/*
 * Logs a failed identity fetch under the view model's tag. The item must be a Throwable, or the
 * cast throws.
 */
package app.identity

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags

class IdentityErrorConsumer<T : Any>(val viewModel: UserIdentityViewModel) : Consumer<T> {
  override fun accept(item: T) {
    AppLogger.logException(
      "${
        LogTags.tag(
          viewModel
        )
      }::fetchUserIdentity error", item as Throwable
    )
  }
}
