/*
 * Logs a warning tagged with the view model when folder selection fails; the received value is
 * neither logged nor inspected.
 */
package app.folders2

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

class FolderSelectedErrorConsumer<T : Any>(private val viewModel: CategoriesViewModel)  : Consumer<T> {
        override fun accept(t: T) {
            AppLogger.logWarn(LogTags.tag(viewModel) + "::onFolderSelected error")
        }
    }
