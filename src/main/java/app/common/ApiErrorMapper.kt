/*
 * Turns failures from network calls into ApiError values whose message comes from the
 * Application's string resources. toApiError tests the exception type in order. For HTTP errors
 * the error body is the key into a fixed code table. An unknown host becomes connection_error and
 * CaptchaException becomes captcha_failed. Anything else, or a key that is not in the table,
 * becomes server_error.
 */
package app.common

import android.app.Application
import co.valrifen.android.R
import retrofit2.HttpException
import java.net.UnknownHostException
import javax.inject.Inject

class ApiErrorMapper
@Inject
constructor(private val application: Application) {
	
	companion object {
		private val errorMessages = mapOf(
			"invalid_params" to R.string.oops_some_thing_went_wrong,
			"email_not_found" to R.string.not_user_found,
			"token_not_found" to R.string.oops_some_thing_went_wrong,
			"token_expired" to R.string.oops_some_thing_went_wrong,
			"token_already_used" to R.string.oops_some_thing_went_wrong,
			"timeout_not_reached" to R.string.oops_some_thing_went_wrong,
			"no_pending_signup" to R.string.alert,
			"signup_request_expired" to 2131952376,
			"verification_code_failed" to R.string.incorrent_verification_code_n_try_again,
			"captcha_failed" to R.string.captcha_verification_failed,
			"server_error" to R.string.oops_some_thing_went_wrong,
		)
	}
	
	fun toApiError(exception: Throwable): ApiError {
		if (exception is HttpException) {
			// The whole body text is the key, so only a body that is exactly a code such as
			// email_not_found maps to its own message; a missing body gives server_error.
			val errorBody = exception.response()?.errorBody()?.string() ?: return ApiError("server_error", application.getString(R.string.oops_some_thing_went_wrong), null)
			val messageRes = errorMessages[errorBody]
			return if (messageRes != null) {
				ApiError(errorBody, application.getString(messageRes), null)
			} else {
				ApiError("server_error", application.getString(R.string.oops_some_thing_went_wrong), null)
			}
		} else if (exception is UnknownHostException) {
			return ApiError("connection_error", application.getString(R.string.internet_network_error), null)
		} else if (exception is CaptchaException) {
			val msg = errorMessages["captcha_failed"]
			return if (msg != null) {
				ApiError("captcha_failed", application.getString(msg), null)
			} else {
				ApiError("server_error", application.getString(R.string.oops_some_thing_went_wrong), null)
			}
		}
		// Only this fallback keeps the original exception; every mapped case passes null.
		return ApiError("server_error", application.getString(R.string.oops_some_thing_went_wrong), exception)
	}
}
