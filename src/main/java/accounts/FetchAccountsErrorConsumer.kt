/*
 * Logs fetch errors under the ViewModel's log tag; nothing is posted to accounts, so the list
 * keeps its last value.
 */
package accounts

import app.common.AppLogger
import io.reactivex.functions.Consumer
import app.core.util.logTag

class FetchAccountsErrorConsumer(private val viewModel: AccountsViewModel) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        AppLogger.logException("${viewModel.logTag}::fetchUserAccounts error", t)
    }
}
