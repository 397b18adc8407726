/*
 * Handles the socket's reply to a scannedDevice request. When the status is success, it passes the
 * callback an object holding the reply's deviceDetails, extended with the stored platform, os and
 * uuid, plus the stored public key. Any other status, or a JSONException while building, goes to
 * onError with the status as its message.
 */
package app.sync

import app.common.AppLogger
import app.common.StringUtils
import app.core.util.LogTags
import app.socket.SocketClient
import app.ui.ResultCallback
import org.json.JSONException
import org.json.JSONObject

class ScanRequestFunction(
    private val requestFactory: ScanRequestFactory,
    private val platform: String,
    private val os: String,
    private val uuid: String,
    private val publicKey: String,
    private val callback: ResultCallback
) : (Array<Any?>) -> Unit {

    override fun invoke(args: Array<Any?>) {
        SocketClient.processArgs(args)
        var retval: JSONObject? = null
        val payload = args[0] as JSONObject
        AppLogger.logIncoming("${LogTags.tag(requestFactory)} scannedDevice", null)
        val status = payload.optString("status")
        if (StringUtils.isNotEmpty(status) && status.equals("success", ignoreCase = true)) {
            try {
                retval = JSONObject()
                // optJSONObject returns null when deviceDetails is missing or is not an object. In
                // that case also is skipped and put with a null value removes the key, so the
                // result holds only publicKey.
                retval.put("device", payload.optJSONObject("deviceDetails")?.also {
                    it.put("platform", platform)
                    it.put("os", os)
                    it.put("uuid", uuid)
                })
                retval.put("publicKey", publicKey)
                callback.onSuccess(retval)
            } catch (jsonEx: JSONException) {
                AppLogger.logException("${LogTags.tag(requestFactory)}::execute JSONException", jsonEx)
                callback.onError(Throwable(status))
            }
        } else {
            callback.onError(Throwable(status))
        }
    }
}
