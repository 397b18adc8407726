/*
 * Pushes the enrolled profile list to peripherals as an RxJava Single source. For each peripheral
 * from the repository it builds a plaintext payload, adds one JSON entry per profile,
 * Base64-encodes the UTF-8 JSON, encrypts it with a key from that peripheral's passphrase and
 * sends the wrapped block over the shared socket. All work runs synchronously inside subscribe,
 * and the first exception stops the loop and goes to the emitter instead of success.
 */
package app.sync4

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import android.util.Base64
import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import app.security.AesCrypto
import app.security.HybridCrypto
import org.json.JSONArray
import org.json.JSONObject
import java.nio.charset.StandardCharsets

/**
 * Sends every peripheral that has an auth key an encrypted sync payload
 * listing the enrolled profiles, then emits "success".
 */
class ProfileSyncTask
    (
    val syncHelper: SyncDataSource
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter : SingleEmitter<Any>)  {
        try {
            //load peripherals
            var peripheralRepository = syncHelper.peripheralRepository
            var peripherals = peripheralRepository.get()

            for (peripheral in peripherals) {
                //only peripherals with an auth key
                if(peripheral.mimeType != null) {

                    //plaintext payload
                    var dataObj = syncHelper.buildSyncPayload(peripheral.size)

                    //profiles we have enrolled for a peripheral
                    val profilesArray = JSONArray()
                    // The profile list is re-read and rebuilt for each peripheral rather than once
                    // for the whole sync.
                    for (profile in syncHelper.profileRepository.all) {
                        val profileObj = JSONObject()
                        profileObj.put("companyName", profile.name)
                        profileObj.put("position", profile.ownerName)
                        profileObj.put("personal", profile.isArchived)

                        // Sends the profile's mimeType as the uuid when it is not blank, otherwise
                        // its itemUuid; a blank mimeType therefore sends itemUuid.
                        val uuidForPeripheral = if (TextHelpers.isNotBlank(profile.mimeType)) profile.mimeType else profile.itemUuid
                        profileObj.put("uuid", uuidForPeripheral)
                        // Archived profiles report their description as type, and every other
                        // profile is sent as "enterprise".
                        profileObj.put("type", if (profile.isArchived) profile.description else "enterprise")

                        profilesArray.put(profileObj)
                    }

                    //add profiles to plaintext data
                    dataObj.put("profiles", profilesArray)

                    AppLogger.logDebug(LogTags.tagOf(syncHelper) + "::execute")
                    HybridCrypto.randomIv()
                    // The key is derived per peripheral, so each block is encrypted under that
                    // peripheral's own passphrase.
                    val aesKey = AesCrypto.toKeySpec(peripheral.encryptionPassphrase)

                    //wrap the payload into an encryrpted block
                    val encBlock: String = AesCrypto.encryptString(
                            Base64.encodeToString(dataObj.toString().toByteArray(StandardCharsets.UTF_8), Base64.NO_WRAP), aesKey, 2, 2)

                    val dataObject = JSONObject()
                    dataObject.put("authKi", peripheral.mimeType)
                    dataObject.put("data", encBlock)

                    //send to the peripheral
                    AppLogger.logOutgoing(LogTags.tagOf(syncHelper) + " sync", null)
                    syncHelper.socket.send(dataObject, "sync")
                }
            }

            emitter.onSuccess("success")
        } catch (e : Exception){
            AppLogger.logException(LogTags.tagOf(syncHelper) + "::execute Exception", e)

            // Peripherals already sent before the failure stay sent; only the error reaches the
            // subscriber.
            emitter.onError(e)
        }
    }
}
