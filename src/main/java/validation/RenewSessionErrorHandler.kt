package validation

import app.common.AppLogger
import app.core.util.LogTags
import com.selrovel.signup.ui.validation.ValidationViewModel
import io.reactivex.rxjava3.functions.Consumer

/**
 * A session that could not be renewed leaves the one the code was sent for in place, so the
 * failure is only logged.
 */
class RenewSessionErrorHandler(private val viewModel: ValidationViewModel) : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logError(LogTags.tag(viewModel) + "::renewSession failure", t)
    }
}
