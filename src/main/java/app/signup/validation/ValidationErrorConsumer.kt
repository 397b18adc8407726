/*
 * Posts a failure state event to the view model carrying the error's message, or an empty string
 * when the message is null.
 */
package app.signup.validation

import com.selrovel.signup.ui.validation.ValidationViewModel
import app.state.StateValue as Event
import io.reactivex.rxjava3.functions.Consumer
import state.ValidationProgressState

class ValidationErrorConsumer<T : Any>(
    private val viewModel: ValidationViewModel
) : Consumer<T> {
    override fun accept(t: T) {
        val error = t as Throwable

        viewModel.state.postValue(Event(
            ValidationProgressState.Failure(error.message ?: "") )
        )
    }
}
