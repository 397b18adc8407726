package app.ui

import app.common.AppLogger
import app.core.util.LogTags

class UserIdCardUpdateErrorCallback(
    val viewModel: UserIdCardViewModel
) : fb.c_2<Any> {
    /**
     * Only logs; a non-Throwable argument fails the cast.
     */
    override fun accept(t: Any) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::updateUserIdCard error", t as Throwable)
    }
}
