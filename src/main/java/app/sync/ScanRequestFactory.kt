package app.sync

import io.reactivex.rxjava3.core.Single

import app.socket.SocketClient
import org.json.JSONObject
import javax.inject.Inject

/**
 * Creates socket requests for scanned devices.
 */
class ScanRequestFactory @Inject constructor(
    private val socket: SocketClient
) {

    /**
     * Returns a request that resolves with the scanned device details,
     * extended with the scanned device's platform, os and uuid, and its public key: the device of
     * that uuid and registration id (rid) gets scannedDevice, and the server's reply answers it.
     */
    fun createScanRequest(
        uuid: String, rid: String, os: String, platform: String, publicKey: String
    ): Single<Any> = Single.create { emitter ->
        val reply = ScanRequestFunction(this, platform, os, uuid, publicKey, emitter)
        socket.once("scannedDevice") { args -> reply(arrayOf(*args)) }
        socket.emit(JSONObject().put("uuid", uuid).put("rid", rid), "scannedDevice")
    }

}
