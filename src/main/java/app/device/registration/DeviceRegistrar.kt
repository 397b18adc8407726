/*
 * Registers a scanned device as an Rx Completable source that runs its whole body when subscribed.
 * It saves the device locally and adds name and public key to the caller's deviceDetails. It then
 * builds a user JSON from preferences and three Realm queries: the first Token, personal
 * DocumentMetadata rows, and AccessList entries for the scope. That JSON is encrypted for the peer
 * and sent with deviceDetails over the view model's socket as "registerDevice". The emitter
 * completes right after the send; the server's reply is handled by the separate once-listener the
 * view model registers.
 */
package app.device.registration

import app.common.AppLogger
import app.core.util.LogTags
import app.model.AccessList
import app.model.DeviceKey
import app.model.DocumentMetadata
import app.model.OperationScope
import app.model.Token
import app.security.HybridCrypto
import android.os.Build
import io.realm.Realm
import io.reactivex.rxjava3.core.CompletableEmitter
import io.reactivex.rxjava3.core.CompletableOnSubscribe
import org.json.JSONArray
import org.json.JSONObject

class DeviceRegistrar(
    private val viewModel: DeviceRegistrationViewModel,
    private val publicKey: String?,
    private val deviceDetails: JSONObject,
    private val deviceName: String?,
    private val scope: OperationScope
) : CompletableOnSubscribe {

    override fun subscribe(callback: CompletableEmitter) {
        val dbModel = viewModel.databaseModel
        val uuid = deviceDetails.optString("uuid")
        val os = deviceDetails.optString("os")
        val platform = deviceDetails.optString("platform")

        // The device row is written before any payload work, so it stays saved even if a later
        // step throws.
        dbModel.saveDevice(publicKey, uuid, deviceName, os, scope, platform, dbModel.findUser(0))
        deviceDetails.put("name", deviceName)
        deviceDetails.put("publicKi", publicKey)

        val userData = JSONObject()
        val prefs = viewModel.preferencesManager
        userData.put("userUuid", prefs.userUuid)
        userData.put("userId", prefs.userId)
        userData.put("firstName", prefs.firstName)
        userData.put("lastName", prefs.lastName)
        userData.put("email", prefs.email)
        userData.put("deviceName", Build.MODEL)
        userData.put("deviceImage", "")

        var tokenValue: String? = null
        // Each query opens and closes its own Realm instance. The token string is copied into a
        // local before close, because managed Realm objects can't be read once their instance is
        // closed.
        val tempRealm = Realm.getInstance(dbModel.realmConfig)
        tempRealm.where(Token::class.java).findAll().firstOrNull()?.let { tokenObj ->
            tokenValue = (tokenObj as Token).value
        }
        tempRealm.close()
        // With no Token row, tokenValue stays null, and org.json's put with a null value leaves
        // "ki" out of userData.
        userData.put("ki", tokenValue)

        val profilesArray = JSONArray()
        val profileRealm = Realm.getInstance(dbModel.realmConfig)
        val profileResults = profileRealm.where(DocumentMetadata::class.java)
        // Only rows whose "personal" field is true become profile entries.
        profileResults.equalTo("personal", true)
        val profilesList = profileResults.findAll()
        for (element in profilesList) {
            val doc = element as DocumentMetadata
            val profileJson = JSONObject()
            profileJson.put("companyId", doc.rank)
            profileJson.put("employeeId", doc.priority)
            profileJson.put("companyName", doc.name)
            profileJson.put("position", doc.ownerName)
            profileJson.put("archived", doc.isHidden)
            profileJson.put("personal", doc.isArchived)
            profileJson.put("companyUuid", doc.itemUuid)
            profileJson.put("token", doc.path)
            profileJson.put("isLocal", doc.isReadOnly)
            profileJson.put("type", doc.description)
            profileJson.put("lastUpdated", doc.size)
            // The same version value is written under both key spellings.
            profileJson.put("privilegeID", doc.version)
            profileJson.put("privilegeId", doc.version)
            profilesArray.put(profileJson)
        }
        profileRealm.close()
        userData.put("profiles", profilesArray)

        val devicesArray = JSONArray()
        val deviceRealm = Realm.getInstance(dbModel.realmConfig)
        val deviceResults = deviceRealm.where(AccessList::class.java)
        // Selects access entries whose linked operationScope has this scope's uuid; each one
        // yields one device entry.
        deviceResults.equalTo("operationScope.uuid", scope.uuid)
        val deviceList = deviceResults.findAll()
        for (element in deviceList) {
            val access = element as AccessList
            val deviceObj = access.device
            val deviceJson = JSONObject()
            deviceJson.put("uuid", deviceObj.deviceUuid)
            deviceJson.put("name", deviceObj.name)
            deviceJson.put("os", deviceObj.os)
            deviceJson.put("platform", deviceObj.platform)
            deviceJson.put("lastSync", access.lastSync)
            deviceJson.put("lastUpdated", access.lastUpdated)

            val keysArray = JSONArray()
            // Keys are copied in the order of the device's keys list, as plain strings.
            for (keyObj in deviceObj.keys) {
                keysArray.put((keyObj as DeviceKey).encryptionKey)
            }
            deviceJson.put("encryptionKeys", keysArray)
            devicesArray.put(deviceJson)
        }
        deviceRealm.close()
        userData.put("devices", devicesArray)

        // Only the user object goes through HybridCrypto.encryptToPeer with publicKey.
        // deviceDetails is added to the payload unchanged.
        val encryptedUser = HybridCrypto.encryptToPeer(userData.toString(), publicKey)
        val payload = JSONObject()
        payload.put("deviceDetails", deviceDetails)
        payload.put("user", encryptedUser)
        payload.put("status", "success")
        AppLogger.logOutgoing("${LogTags.tagOf(viewModel)} registerDevice", null)
        viewModel.socket.dispatch(payload, "registerDevice")
        // Completion here means the message was handed to the socket. Exceptions thrown earlier in
        // subscribe go to the subscriber's error callback, which posts them to errors.
        callback.onComplete()
    }
}
