package app.account

import app.common.AppLogger
import app.core.util.LogTags
import io.reactivex.rxjava3.functions.Consumer

/** A failed login edit: logged; the form stays. */
class SaveAccountErrorHandler(val viewModel: UserAccountViewModel) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::saveAccount error", error)
    }
}
