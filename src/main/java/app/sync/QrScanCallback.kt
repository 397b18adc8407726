/*
 * Starts pairing from a scanned QR code's parts. It registers a one-time PeripheralConnectCallback
 * for the socket's scanned reply, then emits a scanned message with the ki and a verification
 * code. The Single ends when that callback answers, or fails at once when fewer than four parts
 * were scanned.
 */
package app.sync

import android.util.Base64
import app.common.AppLogger
import app.sync4.ErrorLogger
import app.security.AesCrypto
import app.security.HybridCrypto
import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe
import org.json.JSONObject

/**
 * Handles the result of a QR code scan.
 */
class QrScanCallback(
    val scannedArgs: List<String>,
    val owner: SyncCoordinator
) : SingleOnSubscribe<String> {
    override fun subscribe(emitter: SingleEmitter<String>) {
        if (scannedArgs.size > 3) {
            // The first five characters of the first part are dropped; a shorter part makes
            // substring throw.
            val ki = scannedArgs[0].substring(5)
            val authKi = scannedArgs[1]
            val localPublicKi = scannedArgs[2]
            val ownerId = scannedArgs[3]
            val socketClient = owner.socketClient
            val qrCallback = PeripheralConnectCallback(owner, ownerId, ki, emitter, localPublicKi, authKi)

            // Registering before emitting puts the listener in place when the reply comes.
            socketClient.socket.once("scanned", qrCallback)

            val aesKey = AesCrypto.toKey(localPublicKi)
            HybridCrypto.getInstance()
            // The verification code is ki encrypted with an AES key derived from localPublicKi.
            // The callback stores that same value as the peripheral's checksum when the reply
            // carries peripheral data.
            val verificationCode = AesCrypto.encryptString(ki, aesKey, Base64.NO_WRAP, Base64.NO_WRAP)
            val scannedData = JSONObject()
            scannedData.put("ki", ki)
            scannedData.put("verification", verificationCode)
            AppLogger.w("scanned", null)
            owner.socketClient.emit(scannedData, "scanned")
        } else {
            ErrorLogger.fail("QR Code is invalid!", emitter)
        }
    }
}
