package app.items

import app.common.AppLogger
import app.core.util.logTag

/** Handles an error during the bulk delete of a set of items. */
internal class BulkDeleteErrorHandler(

    private val viewModel: ItemsViewModel,

    ) : fb.c_2<Throwable> {

    override fun accept(error: Throwable) {
        // false still dismisses an open sheet, since its observer ignores the value.
        viewModel.busyState.j(false)
        AppLogger.e(viewModel.logTag + "::onBulkDelete error", error)
    }
}
