/*
 * Handles CAPTCHA failures for a verification view model and also resolves indexed values through
 * it. On failure it logs the error, then posts a failure result to the view model's events,
 * followed by a progress-off state.
 */
package app.network

import app.common.AppLogger
import app.common.CaptchaException
import app.core.util.LogTags
import app.resolve.Lookup
import app.signup2.VerifyViewModel
import app.state.StateValue
import app.verify.VerifyResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.tasks.OnFailureListener

class CaptchaFailureHandler(
    @JvmField val viewModel: Any
) : Lookup.Resolver, OnFailureListener {

    /**
     * A null value is passed on to combine, and a value that is not an Int throws a
     * ClassCastException.
     */
    override fun resolve(index: Int, value: Any?): Any? {
        val integer = value as Int?
        return (viewModel as IndexedSource).at(index).combine(integer)
    }

    override fun onFailure(e: Exception) {
        val viewModel = this.viewModel as VerifyViewModel
        if (e is ApiException) {
            AppLogger.logInfo("${LogTags.tagOf(viewModel)} CAPTCHA Error" + CommonStatusCodes.getStatusCodeString(
                e.statusCode
            ))
        } else {
            AppLogger.logInfo("${LogTags.tagOf(viewModel)} CAPTCHA Error: ${e.message}")
        }

        // The posted message comes from logging a new CaptchaException, not from e.
        viewModel.events.j(StateValue(VerifyResult.Failure(
            viewModel.eventLogger.log(CaptchaException()).message
        )))
        viewModel.events.j(StateValue(VerifyResult.Progress(false)))
    }
}
