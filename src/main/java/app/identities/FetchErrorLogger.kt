package app.identities

import app.common.AppLogger
import app.core.util.LogTags

/**
 * Logs errors that occurred while fetching user identities in [IdentitiesViewModel].
 */
class FetchErrorLogger<T>(private val viewModel: IdentitiesViewModel) : io.reactivex.rxjava3.functions.Consumer<Throwable>
{
	override fun accept(throwable: Throwable)
	{
		// The log tag joins the view model's tag with the failing operation's name.
		AppLogger.logException(
			LogTags.tagFor(viewModel) +
					"::fetchUserIdentities error", throwable
		)
	}
}
