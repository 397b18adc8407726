package accounts

import app.common.AppLogger
import app.core.util.LogTags
import app.idcards.IdCardsViewModel
import io.reactivex.functions.Consumer

/**
 * The ID card list's fetch error (kind 1 of this optimizer-merged consumer; no other kind is
 * called): only logged, the list keeps its last value.
 */
class IdCardsConsumer(private val viewModel: IdCardsViewModel, private val kind: Int) : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        AppLogger.logException("${LogTags.tagOf(viewModel)}::fetchUserIdCards error", error)
    }
}
