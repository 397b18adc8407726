/*
 * Success handler for the device-link subscription. It hides loading, then posts
 * PromptDeviceInfoFragment built from the reply JSON. A missing publicKey becomes an empty string
 * and a missing device becomes an empty JSONObject, so the prompt is still posted.
 */
package app.pairing

import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.state.StateValue
import org.json.JSONObject

class AddUserDeviceSuccessConsumer(
    val viewModel: DevicePairingViewModel
) : Consumer<Any> {
    override fun accept(result: Any) {
        val json = result as JSONObject
        AppLogger.logDebug("${LogTags.tagOf(viewModel)}::onAddUserDevice success")
        val liveData = viewModel.resultLiveData
        liveData.setValue(StateValue(PairingEvent.ShowLoading(false)))
        val publicKey: String = json.optString("publicKey", "")
        val device: JSONObject = json.optJSONObject("device") ?: JSONObject()
        liveData.setValue(StateValue(PairingEvent.PromptDeviceInfoFragment(publicKey, device)))
    }
}
