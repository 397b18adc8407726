package app.recaptcha

import app.common.AppLogger
import app.signup.state.VerifyState
import app.signup2.VerifyViewModel
import app.state.StateValue
import com.google.android.gms.tasks.OnFailureListener

/** No captcha token for the sign-up: the email screen stops loading and shows the error. */
class RecaptchaTaskFailureListener(val viewModel: VerifyViewModel) : OnFailureListener {
    override fun onFailure(e: Exception) {
        AppLogger.logException("RecaptchaTaskFailureListener::onFailure", e)
        viewModel._events.value = StateValue(VerifyState.Loading(false))
        viewModel._events.value = StateValue(VerifyState.Error(e.message ?: "Error"))
    }
}
