/*
 * Logs an RxJava error with a tag built from the given view model: action 0 logs a restore error
 * for a CreditCardDetailViewModel, any other value a linkAccount error for a
 * TwofaDetailsViewModel.
 */
package app.creditcard2

import app.common.AppLogger
import app.core.util.LogTags
import app.sync2.SyncViewModel
import app.twofa.TwofaDetailsViewModel
import io.reactivex.rxjava3.functions.Consumer

class ErrorLogConsumer(private val viewModel: SyncViewModel, private val action: Int) : Consumer<Throwable> {

    override fun accept(t: Throwable) {
        // The cast must match the action, otherwise a ClassCastException is thrown here.
        if (action == 0) {
            AppLogger.e(LogTags.tagOf(viewModel as CreditCardDetailViewModel) + "::restore error", t)
        } else {
            AppLogger.e(LogTags.tagOf(viewModel as TwofaDetailsViewModel) + "::linkAccount error", t)
        }
    }

}
