/*
 * Turns a successful reCAPTCHA task result into a CaptchaRequired event holding the email and
 * token, which VerifyStateObserver answers by starting signup.
 */
package app.signup2

import app.common.AppLogger
import app.core.util.tagOf
import app.state.StateValue
import app.signup.state.VerifyState

/**
 * Handler Class to show captcha
 * **/
class ShowCaptchaHandler(val viewModel: VerifyViewModel,
                         val email: String) :
    Function1<Any?, Unit> {

    override fun invoke(token: Any?) {
        val captchaToken = token as String?
        AppLogger.logDebug(tagOf(viewModel) + "::showCaptcha success")
        // A null token makes !! throw before any event is posted.
        viewModel._events.value =
            StateValue(VerifyState.CaptchaRequired(email, captchaToken!!))
    }
}
