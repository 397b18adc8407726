/*
 * Handles Continue on VerifyFragment when kind is 0 and does nothing for other kinds. It reads the
 * typed email, posts Loading(true) and runs the reCAPTCHA SIGNUP task. On success
 * ShowCaptchaHandler posts a CaptchaRequired event. On failure the error goes to
 * RecaptchaTaskFailureListener.
 */
package app.signup2

import android.view.View
import androidx.fragment.app.Fragment
import app.common.AppLogger
import app.core.util.tagOf
import app.state.StateValue
import app.recaptcha.RecaptchaTaskFailureListener
import app.signup.state.VerifyState
import com.google.android.recaptcha.RecaptchaAction
import com.selrovel.signup.ui.verify.VerifyFragment

/**
 * kind 0 handles Continue on VerifyFragment (AddDeviceFragment's result, merged into this class by the
 * optimizer, is app.device.registration.AddDeviceResultHandler).
 */
class VerifyActionHandler(kind: Int, target: Fragment) : Function1<Any?, Unit> {
    val kind = kind
    val target = target

    override fun invoke(arg: Any?) {
        if (kind == 0) {
            // Throws ClassCastException unless the argument is a View; the view isn't used after
            // this check.
            arg as View
            val fragment = target as VerifyFragment
            AppLogger.logDebug(tagOf(fragment) + "::onEmailInputContinue")
            val email = fragment.binding.editEmail.text.toString()
            val viewModel = fragment.viewModel
            // Posted first, so the observer shows progress and disables Continue before the task
            // starts.
            viewModel._events.value = StateValue(VerifyState.Loading(true))
            // When recaptchaClient is null the task isn't run and no listeners are attached.
            viewModel.recaptchaClient?.executeTask(RecaptchaAction.SIGNUP)
                ?.addOnSuccessListener(SuccessListenerAdapter(ShowCaptchaHandler(viewModel, email)))
                ?.addOnFailureListener(RecaptchaTaskFailureListener(viewModel))
        }
    }

}
