package app.sync2

import app.common.AppLogger
import app.core.util.LogTags

/**
 * Only logs the failure. syncLiveData stays unchanged, and no follow-up sync starts.
 */
class UpdateFolderErrorConsumer(private val viewModel: SyncViewModel) : fb.c_2<Throwable> {

    override fun accept(throwable : Throwable) {
        AppLogger.logException("${LogTags.tag(viewModel)}::updateFolder error", throwable)
    }
}
