/*
 * Logs a failed card fetch under the view model's log tag with "::fetchUserCreditCards error"
 * appended.
 */
package creditcards

import app.common.AppLogger
import app.core.util.LogTags

class FetchErrorConsumer(val viewModel: CreditCardsViewModel) : io.reactivex.rxjava3.functions.Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException(LogTags.getTag(viewModel) + "::fetchUserCreditCards error", error)
    }
}
