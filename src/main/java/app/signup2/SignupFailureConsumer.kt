/*
 * Maps a failed signup to a verify state and logs the error. EmailNotFoundException becomes
 * UserNotFound, shown as an inline error. Any other throwable becomes Error, shown as a snackbar
 * with a retry action.
 */
package app.signup2

import app.common.AppLogger
import app.core.util.tagOf
import app.state.StateValue
import auth.SignupException
import app.signup.state.VerifyState
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

class SignupFailureConsumer<T>(
    val viewModel: VerifyViewModel
) : ResultConsumer<Any> {
    override fun accept(it: Any) {
        // A value that isn't a Throwable throws ClassCastException here.
        val error = it as Throwable
        when (error) {
            is SignupException.EmailNotFoundException -> {
                viewModel._events.value =
                    StateValue(
                        VerifyState.UserNotFound(error.message)
                    )
            }

            else -> {
                // An error with a null message is shown as "Error".
                viewModel._events.value =
                    StateValue(VerifyState.Error(error.message ?: "Error"))
            }
        }
        AppLogger.logError("${tagOf(viewModel)}::signup failure", error)
    }
}
