/*
 * Logs a failed reCAPTCHA client creation with the view model's tag, the exception message and the
 * exception itself.
 */
package app.signup2

import app.common.AppLogger
import app.core.util.tagOf
import com.google.android.gms.tasks.OnFailureListener

class RecaptchaInitFailureListener(val viewModel: VerifyViewModel) :
    OnFailureListener {
    override fun onFailure(e: Exception) {
        AppLogger.logException(
            tagOf(viewModel) + "::createRecaptchaClient " + e.message, e
        )
    }
}
