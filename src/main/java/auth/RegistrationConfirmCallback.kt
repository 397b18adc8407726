/*
 * Handles the "confirmDeviceRegistration" reply. It decrypts the peer's sync payload, stores the
 * user's identity, profiles and other devices locally, and saves the user. On success it also
 * authenticates over the socket and marks this device as secondary. SyncDependencies supplies the
 * socket, repositories, preferences and profile parser, and onComplete runs only after the
 * authenticate emit. Each stage stops at its first JSONException, so any earlier writes stay in
 * place.
 */
package auth

import app.model.AccessList
import app.model.Device
import app.model.DeviceKey
import app.model.OperationScope
import app.common.AppLogger
import app.core.util.LogTags
import app.preferences.UserPreferences
import app.security.HybridCrypto
import app.socket.EventCallback
import app.socket.SocketClient
import io.realm.RealmList
import java.util.regex.Pattern
import org.json.JSONException
import org.json.JSONObject

internal class RegistrationConfirmCallback(
    private val dependencies: SyncDependencies,
    private val email: String,
    private val onComplete: () -> Unit
) : EventCallback {
    override fun call(vararg args: Any) {
        SocketClient.checkArgs(args)
        val deps = dependencies
        val jsonData = args[0] as JSONObject
        val emailAddress = email
        val completion = onComplete
        AppLogger.logIncoming("confirmDeviceRegistration", null)

        val status: String
        val peerSyncData: JSONObject
        val prefs: UserPreferences

        try {
            // Status is required, because getString throws when it is missing. The decrypted
            // "user" text must parse as a JSON object, or the callback logs and returns before it
            // touches any preferences.
            status = jsonData.getString("status")
            peerSyncData = JSONObject(
                HybridCrypto.decryptFromPeer(jsonData.optString("user"))
                    .replace(Pattern.compile("/").pattern().toRegex(), "/")
            )
            prefs = deps.preferencesManager
        } catch (e: JSONException) {
            AppLogger.logException("${LogTags.tag(deps)}::confirmDeviceRegistration Unable to read peerSyncData", e)
            return
        }

        val userRepository = deps.userRepository
        try {
            // The user uuid is stored first because it later becomes the owner in each device's
            // access-list scope.
            prefs.userUuid = peerSyncData.optString("userUuid")
        } catch (e: JSONException) {
            AppLogger.logException("${LogTags.tag(deps)}::confirmDeviceRegistration Unable to read peerSyncData", e)
            return
        }

        val defaultPrefs = prefs.sharedPreferences
        try {
            val userId = peerSyncData.optInt("userId")
            // optInt stores 0 when userId is absent.
            defaultPrefs.edit().putInt("userId", userId).apply()
            prefs.firstName = peerSyncData.optString("firstName")
            prefs.lastName = peerSyncData.optString("lastName")
            // An empty email leaves any email already stored unchanged.
            if (emailAddress.isNotEmpty()) {
                defaultPrefs.edit().putString("email", emailAddress).apply()
            }
            // "profiles" and "devices" are required arrays. If either is missing, the callback
            // ends, and the names and profiles already saved stay saved.
            val profiles = peerSyncData.getJSONArray("profiles")
            val profilesLength = profiles.length()
            for (index in 0 until profilesLength) {
                val profileJson = profiles.optJSONObject(index)
                val profile = deps.profileParser.parse(profileJson)
                deps.peerRepository.save(profile)
            }

            val ki = peerSyncData.optString("ki")
            val user = userRepository.currentUser

            val devices = peerSyncData.getJSONArray("devices")
            val devicesLength = devices.length()
            for (index in 0 until devicesLength) {
                val deviceJson = devices.optJSONObject(index)
                // Every device except this one is stored under the current user
                if (deviceJson.optString("uuid") != prefs.deviceUuid) {
                    val device = Device()
                    device.os = deviceJson.optString("os")
                    device.name = deviceJson.optString("name")
                    device.deviceUuid = deviceJson.optString("uuid")
                    device.platform = deviceJson.optString("platform")
                    device.lastUpdated = System.currentTimeMillis()
                    device.user = user
                    // Only the first encryption key is kept, typed RSA2048. Without the array, the
                    // key string is left empty.
                    val encryptionKeys = deviceJson.optJSONArray("encryptionKeys")
                    val deviceKeys = RealmList<DeviceKey>()
                        .apply {
                            this += DeviceKey().apply {
                                encryptionKey = encryptionKeys?.optString(0) ?: ""
                                type = "RSA2048"
                            }
                        }
                    device.keys = deviceKeys

                    // Each device gets one subscribed personal access list scoped to the current
                    // user uuid, with lastSync taken from the payload (0 if absent).
                    val accessList = AccessList(
                        OperationScope(
                            prefs.userUuid,
                            "PERSONAL"
                        ),
                        device
                    ).apply {
                        lastSync = deviceJson.optLong("lastSync")
                        subscribed = true
                    }

                    device.accessLists = RealmList<AccessList>().apply {
                        this += accessList
                    }

                    user.devices!! += device
                }
            }

            // The user is saved with the peer's ki whatever the status, so local data is stored
            // even when registration was not a success.
            userRepository.saveUser(ki, user)
            // Only an exact "success" status triggers authentication and completion.
            if (status == "success") {
                val data = JSONObject()
                try {
                    val token = userRepository.token
                    // The token value read back from the repository is sent as ki, together with
                    // this device's uuid.
                    data.put("ki", token?.value)
                    data.put("deviceUuid", prefs.deviceUuid)
                } catch (e: JSONException) {
                    AppLogger.logException("${LogTags.tag(deps)}::confirmDeviceRegistration JSONException", e)
                }
                AppLogger.logOutgoing("${LogTags.tag(deps)} authenticate", null)
                deps.socket.emit(data, "authenticate")
                // The secondary-device flag is set after the authenticate emit, and completion
                // runs last.
                defaultPrefs.edit().putBoolean("isASecondaryDevice", true).apply()
                completion()
            }
        } catch (e: JSONException) {
            AppLogger.logException("${LogTags.tag(deps)}::confirmDeviceRegistration Unable to read peerSyncData", e)
        }
    }
}
