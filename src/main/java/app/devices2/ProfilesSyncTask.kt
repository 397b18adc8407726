/*
 * Builds and sends the encrypted sync payload for one peripheral. Record 0 from the database model
 * gets a "profiles" array and is serialized to UTF-8 JSON, then Base64-encoded without line
 * breaks. It is encrypted with a key made from the peripheral's revision and emitted on the socket
 * as "sync" together with authKi. It runs as the source of the Completable that
 * PeripheralSyncConsumer subscribes to.
 */
package app.devices2

import io.reactivex.rxjava3.core.CompletableEmitter

import android.util.Base64
import app.common.AppLogger
import app.core.util.LogTags
import app.model.ItemRecord
import app.security.AesCrypto
import app.security.HybridCrypto
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class ProfilesSyncTask(
    private val peripheral: ItemRecord?,
    private val viewModel: DevicesViewModel,
    private val authKi: String?
) : CompletableOnSubscribe {
    /**
     * Every path reaches onComplete(), including a null peripheral and caught exceptions; failures
     * are only logged.
     */
    override fun subscribe(emitter: CompletableEmitter) {
        if (peripheral != null) {

            try {

                val syncData = viewModel.devicesModel.databaseModel.getRecord(0)


                val profilesList = viewModel.devicesModel.databaseModel.profiles
                val profilesArray = JSONArray()
                profilesList.forEach { profile ->
                    val profileJson = JSONObject()
                    profileJson.put("companyName", profile.name)
                    profileJson.put("position", profile.ownerName)
                    profileJson.put("personal", profile.isArchived)
                    // Archived profiles send itemUuid as uuid and description as type. Others send
                    // mimeType as uuid and the fixed type "enterprise".
                    if (profile.isArchived) {
                        profileJson.put("uuid", profile.itemUuid)
                    } else {
                        profileJson.put("uuid", profile.mimeType)
                    }
                    profileJson.put("type", if (profile.isArchived) profile.description else "enterprise")
                    profilesArray.put(profileJson)
                }

                syncData.put("profiles", profilesArray)

                HybridCrypto.randomIv()

                val rev = peripheral.revision
                // A null revision leaves the key spec null, and that null is passed on to
                // encryptLocal.
                val skeySpec = rev?.let { AesCrypto.toKeySpec(it) }

                val jsonString = syncData.toString()
                val jsonByteArray = jsonString.toByteArray(StandardCharsets.UTF_8)
                val syncDataJsonString = Base64.encodeToString(jsonByteArray, Base64.NO_WRAP)
                val encryptedData: String = HybridCrypto.encryptLocal(syncDataJsonString, skeySpec, 2, 2)

                val data = JSONObject()
                // org.json's put removes the key for a null value, so a null authKi leaves no
                // "authKi" field in the payload.
                data.put("authKi", authKi)
                data.put("data", encryptedData)

                AppLogger.logOutgoing("${LogTags.tag(viewModel)} sync", null)
                viewModel.socket.emit(data, "sync")

            } catch (e: JSONException) {
                AppLogger.logException("${LogTags.tag(viewModel)}::syncPeripheralCompletable JSONException", e)
            } catch (e: Exception) {
                AppLogger.logException("${LogTags.tag(viewModel)}::syncPeripheralCompletable Exception", e)
            }
        }
        emitter.onComplete()
    }
}
