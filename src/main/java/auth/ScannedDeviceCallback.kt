/*
 * Socket "scannedDevice" handler: it checks its arguments, logs the event, then reports true to
 * the supplied callback without reading the payload.
 */
package auth

import app.common.AppLogger
import app.core.util.LogTags
import app.socket.SocketClient

internal class ScannedDeviceCallback(
    private val device: ScanDeviceService,
    private val callback: (Any?) -> Unit
) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        val args = (p0 as Array<*>)
        SocketClient.checkArgs(args)
        AppLogger.logIncoming("${LogTags.tag(device)} scannedDevice", null)
        callback(true)
    }
}
