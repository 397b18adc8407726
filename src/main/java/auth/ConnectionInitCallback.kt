/*
 * Handles the "connection.init" socket event. It reads the peer device's uuid and public key,
 * encrypts the local key for that peer, registers the acknowledgement handler and sends
 * "connection.do". The restore observer becomes the target of that acknowledgement handler.
 */
package auth

import app.common.AppLogger
import app.core.util.LogTags
import app.restore.RestoreStateObserver
import app.security.HybridCrypto
import app.socket.EventCallback
import app.socket.SocketClient
import org.json.JSONException
import org.json.JSONObject

internal class ConnectionInitCallback(
    private val initializer: SocketHolder,
    private val localKey: String,
    private val callback: RestoreStateObserver
) : EventCallback {
    override fun call(vararg args: Any) {
        val key = localKey
        val observer = callback
        SocketClient.checkArgs(args)
        val data = args[0] as JSONObject
        val holder = initializer
        AppLogger.logIncoming("${LogTags.tag(holder)} connection.init", null)

        try {
            val device = data.getJSONObject("device")
            val deviceUuid = device.optString("uuid")
            val publicKey = device.optString("publicKey")
            val encryptedData = HybridCrypto.encryptToPeer(key, publicKey)
            val data = JSONObject()
            // A failed put is only logged, and the message is still sent with whichever fields
            // were added.
            try {
                data.put("data", encryptedData)
                data.put("uuid", deviceUuid)
            } catch (e: JSONException) {
                AppLogger.logException("${LogTags.tag(holder)}::onConnectionInit JSONException", e)
            }
            val socket = holder.socket
            // The listener is registered before the emit, so it is already in place when a reply
            // comes back.
            socket.on("connection.do.cb", ConnectionDoCallback(observer, 0))
            AppLogger.logOutgoing("connection.do", null)
            socket.emit(data, "connection.do")
        } catch (e: JSONException) {
            AppLogger.logException("${LogTags.tag(holder)} Unable to read peerSyncData", e)
        }
    }
}
