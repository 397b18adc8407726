package twofas

import app.common.AppLogger
import app.core.util.LogTags

class FetchErrorConsumer<T>(private val viewModel: TwofasViewModel) : io.reactivex.rxjava3.functions.Consumer<T & Any> {
    override fun accept(t: T & Any) {
        val exception = t as Throwable
        // The error is only logged. The list keeps its last value and no retry is made.
        AppLogger.logException(LogTags.tagOf(viewModel) + "::fetchUserTwofas error", exception)
    }
}
