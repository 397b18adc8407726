package app.identity

import app.common.AppLogger
import app.core.util.LogTags
import app.functions.Consumer

class IdentityErrorConsumer<T>(val viewModel: UserIdentityViewModel) : Consumer<T> {
  override fun accept(item: T) {
    // Logs only. userIdentityLiveData keeps whatever value it held before.
    AppLogger.logException(
      "${
        LogTags.tag(
          viewModel
        )
      }::fetchUserIdentity error", item as Throwable
    )
  }
}
