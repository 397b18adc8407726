/*
 * Handles a failed email verification. An invalid code error is posted as an invalid code state
 * with its error value. Any other error is posted as a failure carrying its message, or an empty
 * string when there is none. Either way the error is then logged under the view model's tag.
 */
package app.signup.validation

import app.common.AppLogger
import app.core.util.LogTags
import com.selrovel.signup.ui.validation.ValidationViewModel
import auth.VerificationException
import app.state.StateValue as Event
import io.reactivex.rxjava3.functions.Consumer
import state.ValidationProgressState

class VerifyEmailErrorConsumer<T : Any>(
    private val viewModel: ValidationViewModel
) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable
        if (error is VerificationException.InvalidCodeException) {
            viewModel.state.postValue(Event(
                    ValidationProgressState.InvalidCode(error.error)))
        } else {
            viewModel.state.postValue(Event(
                    ValidationProgressState.Failure(error.message ?: "") )
            )
        }

        AppLogger.logError("${LogTags.tag(viewModel)}::onValidate failure", error)
    }
}
