/*
 * Reacts to a socket connect. It first sets the client's connected flag, then builds a device-info
 * JSON and emits it as "device_connected". It then posts a ConnectionState with isDisconnected
 * false to the event bus and emits "connect" through the client with a null payload. A
 * JSONException in the first block returns early, leaving connected set but sending nothing. One
 * in the last block stops before the state post and the "connect" emit.
 */
package app.socket

import android.content.Context
import android.net.wifi.WifiInfo
import android.os.Build
import android.telephony.TelephonyManager
import app.common.AppLogger
import app.common.AppVersionProvider
import app.common.DeviceInfoUtils
import app.core.util.LogTags
import event.ConnectionState
import io.socket.emitter.Emitter
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

internal class ConnectHandler(
    private val socket: SocketClient
) : Emitter.Listener {

    override fun call(vararg args: Any?) {
        SocketClient.ArgsGuard.validate(args)

        AppLogger.logDebug("MykiSocket::onConnect Connected")
        socket.connected = true

        val json = JSONObject()
        val context = socket.context
        val versionProvider = AppVersionProvider

        val appVersionName: String?
        val appVersionCode: String?
        try {
            json.put("device_type", 0)
            json.put("device_os", "android")
            json.put("device_version", "Android " + Build.VERSION.SDK_INT)
            json.put("device_serial", Build.SERIAL)
            json.put("device_model_name", Build.MODEL)
            json.put("device_battery_level", DeviceInfoUtils.getBatteryLevel(context) / 100)

            // A null manager or operator name gives null, which org.json's put drops, so the key
            // is left out.
            val manager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?
            json.put("device_carrier_name", manager?.networkOperatorName)

            json.put("language", Locale.getDefault())
            appVersionName = versionProvider.getAppVersionName(context)
        } catch (e: JSONException) {
            AppLogger.logException("MykiSocket::onConnect", e)
            return
        }

        // On failure the code becomes "", so app_version ends with a bare dash.
        appVersionCode = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionCode.toString()
        } catch (e: Exception) {
            AppLogger.logException("${LogTags.tagOf(versionProvider)}::getAppVersionCode error", e)
            ""
        }

        try {
            // For example, name "2.1" and code "45" give "2.1-45".
            json.put("app_version", "$appVersionName-$appVersionCode")

            val wifiInfo: WifiInfo? = DeviceInfoUtils.getWifiInfo(context)
            // The SSID and BSSID are added only when DeviceInfoUtils returns wifi info.
            if (wifiInfo != null) {
                json.put("device_ssid", wifiInfo.ssid)
                json.put("device_bssid", wifiInfo.bssid)
            }

            val usernameToken = socket.tokenStore.token?.value
            // username is added only for a stored token whose value is non-null and non-empty.
            if (usernameToken?.isNotEmpty() == true) {
                json.put("username", usernameToken)
            }

            AppLogger.logOutgoing("MykiSocet EVENT_DEVICE_CONNECTED", null)
            // This goes straight through socket.emitter. The "connect" event below goes through
            // the client's own emit.
            socket.emitter.emit("device_connected", json)

            val state = ConnectionState()
            state.isDisconnected = false

            AppLogger.logOutgoing("$state", null)
            socket.eventBus.post(state)
            socket.emit(null, "connect")
        } catch (e: JSONException) {
            AppLogger.logException("MykiSocket::onConnect", e)
        }
    }
}
