/*
 * Handles a successful email verification by copying the response fields into a JSON object. It
 * sends that object over the view model's socket as an authenticate message and then posts a
 * verified state.
 */
package app.signup.validation

import app.common.AppLogger
import app.core.util.LogTags
import com.selrovel.signup.data.remote.models.VerifyEmailResponse
import com.selrovel.signup.ui.validation.ValidationViewModel
import app.state.StateValue as Event
import io.reactivex.rxjava3.functions.Consumer
import org.json.JSONObject
import state.ValidationProgressState

class VerifyEmailSuccessConsumer<T : Any>(
    private val viewModel: ValidationViewModel
) : Consumer<T> {
    override fun accept(t: T) {
        val response = t as VerifyEmailResponse

        // JSONObject.put with a null value removes the key, so a response field that is null is
        // left out of the sent object.
        val obj = JSONObject().apply {
            put("status", response.status)
            put("ki", response.ki)
            put("userUuid", response.userUuid)
            put("firstName", response.firstName)
            put("lastName", response.lastName)
            put("email", response.email)
            put("userId", response.userId)
            put("existing", response.existing)
        }

        AppLogger.logInfo("${LogTags.tag(viewModel)}::onValidate success")
        AppLogger.logDebug("${LogTags.tag(viewModel)} authenticate", null)
        viewModel.socket.send(obj, "authenticate")
        viewModel.state.postValue(Event(ValidationProgressState.Verified(0)))
    }
}
