/*
 * Completes device pairing when the socket answers the scanned event. On success it stores or
 * updates the peripheral record for ownerId, tracks the connection, asks for the peripherals list
 * and posts a pairing event. It then sends an encrypted sync payload of the profiles and asks for
 * the list again. The emitter from QrScanCallback gets onSuccess with ownerId once these steps
 * return, even when the sync step fails and is only logged. Any other status gets onError carrying
 * that status.
 */
package app.sync

import android.util.Base64
import app.common.AppLogger
import app.common.StringUtils
import app.core.util.LogTags
import event.DisplayPairExtensionInfoEvent
import app.model.BaseRecord
import app.model.ItemRecord
import app.security.AesCrypto
import app.security.HybridCrypto
import app.socket.SocketClient
import io.reactivex.rxjava3.core.SingleEmitter
import io.socket.emitter.Emitter
import java.nio.charset.StandardCharsets
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Peripheral callback to handle scanning
 *      of QR code to pair devices for event
 *      sync.
 */
class PeripheralConnectCallback(
    val coordinator: SyncCoordinator,
    val ownerId: String,
    val ki: String,
    val emitter: SingleEmitter<String>,
    val localPublicKi: String,
    val authKi: String
) : Emitter.Listener {

    /**
     * Handles the socket's reply to the "scanned" event.
     *
     * @param args
     */
    override fun call(vararg args: Any?) {
        SocketClient.checkArgs(args)
        // The reply must come as a JSONObject in the first argument, or the cast throws.
        val event = args[0] as JSONObject
        AppLogger.d("scanned", null)
        val status = event.optString("status")
        // A missing status counts as failure and reaches onError with an empty message.
        if (StringUtils.isNotEmpty(status) && status.equals(
                "success",
                ignoreCase = true
            )
        ) {
            val jsonObject = event.optJSONObject("peripheral")
            var peripheral = coordinator.peripheralRepository.findPeripheral(ownerId)
            // A peripheral not stored yet is created with ownerId as its uuid.
            if (peripheral == null) {
                peripheral = ItemRecord().apply { uuid = this@PeripheralConnectCallback.ownerId }
            }

            if (jsonObject != null) {
                // A missing key makes getString throw, which leaves the later setters unapplied.
                // The peripheral is still saved below.
                try {
                    // The Peripheral schema's names: the code's key (local public ki) is its
                    // encryption ki, which keys the payload below, and its encryption passphrase,
                    // with which every later send to the extension is encrypted (getRevision,
                    // getKey), as the devices list's pairing stores it; the name is its nickname;
                    // not disabled is connected.
                    peripheral.setRevision(localPublicKi)
                    peripheral.setChecksum(localPublicKi)
                    peripheral.setMimeType(authKi)
                    peripheral.setPreviewUrl(jsonObject.getString("os"))
                    peripheral.setDisplayName(jsonObject.getString("browser"))
                    peripheral.setDescription(jsonObject.getString("browser_version"))
                    peripheral.setOwner(jsonObject.getString("extension_version"))
                    peripheral.setThumbnailUrl(jsonObject.getString("browser"))
                    peripheral.setShared(true)
                } catch (e: JSONException) {
                }
            }
            // When the reply had no peripheral object, the record is saved as found or newly
            // created. Its stored checksum still keys the sync below.
            val saved = arrayOf(coordinator.peripheralRepository.savePeripheral(peripheral))
            jsonObject?.let {
                coordinator.tracker.track(BaseRecord().apply {
                    // LogItem's type, status, title, second title and body.
                    parentUuid = "device_connected"
                    path = "success"
                    hash = it.optString("browser")
                    label = it.optString("os")
                    notes = it.optString("os")
                })
            }

            AppLogger.w("peripherals", null)
            val socketClient = coordinator.socketClient
            socketClient.emit(JSONObject(), "peripherals")

            val pairEvent = DisplayPairExtensionInfoEvent(changeValue = false)
            AppLogger.i("AddDeviceUseCase ---> Event %s", pairEvent.toString())
            coordinator.eventBus.post(pairEvent)

            try {
                // The sync payload is sent only when saving returned a record. That record's
                // checksum, set to localPublicKi above when the reply had peripheral data, becomes
                // the AES key.
                if (saved[0] != null) {
                    val data = coordinator.syncDataBuilder.buildSyncPayload(0L)
                    val profiles = JSONArray()
                    for (profile in coordinator.profileRepository.findAll()) {
                        val o = JSONObject()
                        o.put("companyName", profile.name)
                        o.put("position", profile.ownerName)
                        o.put("personal", profile.isArchived)
                        // Archived profiles are sent as personal, with their itemUuid and with
                        // their description as type. The rest send mimeType as uuid and the type
                        // enterprise.
                        if (profile.isArchived) {
                            o.put("uuid", profile.itemUuid)
                        } else {
                            o.put("uuid", profile.mimeType)
                        }
                        o.put("type", if (profile.isArchived) profile.description else "enterprise")
                        profiles.put(o)
                    }

                    data.put("profiles", profiles)

                    val crypto = HybridCrypto.getInstance()
                    val peripheralKey = AesCrypto.toKey(saved[0]!!.checksum)
                    // The JSON is encoded as UTF-8 and Base64-wrapped before encryption. The
                    // ciphertext is again Base64 without line breaks.
                    val bytes = data.toString().toByteArray(StandardCharsets.UTF_8)
                    val enc = crypto.encryptString(
                        Base64.encodeToString(bytes, Base64.NO_WRAP),
                        peripheralKey,
                        Base64.NO_WRAP,
                        Base64.NO_WRAP
                    )

                    val syncData = JSONObject().apply {
                        // The ki from the scanned code travels as authKi next to the encrypted
                        // data.
                        this.put("authKi", ki)
                        this.put("data", enc)
                    }
                    AppLogger.w("sync", null)
                    socketClient.emit(syncData, "sync")
                    AppLogger.w("peripherals", null)
                    // The peripherals list is requested a second time, after the sync is sent.
                    socketClient.emit(JSONObject(), "peripherals")
                }
            } catch (e: JSONException) {
                AppLogger.e(LogTags.tag(coordinator) + "::execute JSONException", e)
            } catch (e: Exception) {
                AppLogger.e(LogTags.tag(coordinator) + "::execute exception", e)
            }

            emitter.onSuccess(ownerId)
        } else {
            emitter.onError(Throwable(status))
        }
    }
}
