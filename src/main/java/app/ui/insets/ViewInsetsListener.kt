package app.ui.insets

import app.common.AppLogger
import app.core.util.LogTags
import app.items.ItemsViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * accept needs an ItemsViewModel: the item request's error handler. (The optimizer had merged
 * Material's window-insets listeners of CollapsingToolbarLayout and BaseTransientBottomBar into the
 * class; that text waits in pending/ as ViewInsetsListenerLibraryParts and is not the app's.)
 */
class ViewInsetsListener(@JvmField val target: Any, @JvmField val kind: Int) :
    Consumer<Throwable> {
    override fun accept(error: Throwable) {
        val instance = target as ItemsViewModel
        instance.busyState.postValue(false)
        AppLogger.logException("${LogTags.tagOf(instance)}::onRequestUserItem", error)
    }
}
