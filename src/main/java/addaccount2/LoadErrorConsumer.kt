/*
 * Logs a failed account load, prefixed by the view model's tag, without changing view model state.
 */
package addaccount2

import app.common.AppLogger
import app.core.util.tag
import io.reactivex.rxjava3.functions.Consumer

internal class LoadErrorConsumer(private val viewModel: AddAccountViewModel) : Consumer<Throwable> {

    override fun accept(error: Throwable) {
        AppLogger.e("${viewModel.tag()}::loadData error", error)
    }
}
