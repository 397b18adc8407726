package app.sync

import io.reactivex.rxjava3.core.Single

import app.socket.SocketClient
import javax.inject.Inject

/**
 * Creates socket requests for scanned devices.
 */
class ScanRequestFactory @Inject constructor(
    private val socket: SocketClient
) {

    /**
     * Returns a request that resolves with the scanned device details,
     * extended with this device's platform, os and uuid, and the public key.
     */
    fun createScanRequest(
        platform: String, os: String, uuid: String, publicKey: String, payload: String
    ): Single<Any?> = Single { emitter -> ScanRequestFunction(this, platform, os, uuid, publicKey, emitter) }

}
