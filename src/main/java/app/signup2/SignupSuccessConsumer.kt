/*
 * Pairs a successful signup response with the email in a UserSession and posts SessionReady, which
 * VerifyStateObserver turns into navigation to an OTP screen.
 */
package app.signup2

import app.common.AppLogger
import app.core.util.tagOf
import app.state.StateValue
import app.signup.state.VerifyState
import com.selrovel.signup.data.remote.models.SignupResponse
import io.reactivex.rxjava3.functions.Consumer as ResultConsumer

class SignupSuccessConsumer<T>(
    val viewModel: VerifyViewModel,
    val email: String
) : ResultConsumer<Any> {
    override fun accept(it: Any) {
        // The cast fails for anything but a SignupResponse.
        viewModel._events.value = StateValue(
            VerifyState.SessionReady(UserSession(email, it as SignupResponse))
        )
        AppLogger.logWarn("${tagOf(viewModel)}::signup success")
    }
}
