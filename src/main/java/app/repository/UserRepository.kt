/*
 * Keeps the signed-in account's data in Realm: the user record, its token, its devices with their
 * keys and access lists, and the members of shared folders. saveUser and createLocalUser write the
 * local account. importUsers feeds each entry of a JSON array into getOrCreateUser, which merges
 * the listed devices and access lists into an existing or new user. Several dao objects each
 * supply their own Realm configuration or save method, while the injected realmConfiguration
 * serves findUser, addItems and updateUserLists. Reads return detached copies, so no live object
 * outlives its closed Realm instance.
 */
package app.repository

import app.backup.CopyAndSaveStore
import app.backup.DeviceRepository
import app.backup.OperationRepository
import app.backup.RealmConfigHolder2
import app.backup.RealmConfigHolder3
import app.common.AppLogger
import app.common.StringUtils
import app.core.util.LogTags
import app.model.AccessList
import app.model.Device
import app.model.DeviceKey
import app.model.FolderItem
import app.model.OperationScope
import app.model.Token
import app.model.User
import app.preferences.UserPreferences
import app.security.HybridCrypto
import app.sync.GetSecurityScoreUseCase
import android.os.Build
import android.util.Base64
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmList
import io.realm.kotlin.deleteFromRealm
import javax.inject.Inject
import org.json.JSONArray
import org.json.JSONException

class UserRepository @Inject constructor(
    private val realmConfiguration: RealmConfiguration,
    private val userDao: CopyAndSaveStore,
    private val tokenDao: RealmConfigHolder2,
    private val deviceDao: DeviceRepository,
    private val accessListDao: OperationRepository,
    private val encryptionKeyDao: RealmConfigHolder3,
    private val preferencesManager: UserPreferences,
    getSecurityScore: GetSecurityScoreUseCase
) : app.domain.UserRepository {
    /**
     * Upserts the user, then replaces every stored Token with a single one holding password, so at
     * most one token exists after the call.
     */
    override fun saveUser(password: String, user: User) {

        var savedUser: User? = User()
        Realm.getInstance(userDao.configuration).use { realm ->
            realm.executeTransaction { r ->
                savedUser = r.copyToRealmOrUpdate(user)
            }
        }
        // The account's token (ki) comes with the user; getToken reads it back (the socket's
        // device_connected, the main screen, a device registration).
        Realm.getInstance(tokenDao.realmConfig).use { realm ->
            realm.executeTransaction { r ->
                r.where(Token::class.java).findAll().deleteAllFromRealm()
                r.copyToRealm(Token().also { it.value = password })
            }
        }
    }


    /**
     * Removes the token whose key matches; nothing happens when none does.
     */
    override fun deleteToken(key: String) {
        var token: Token? = Token()
        Realm.getInstance(tokenDao.realmConfig).use { realm ->

            realm.executeTransaction { r ->
                val obj = r.where(Token::class.java).equalTo("key", key).findFirst()
                obj?.let {
                    it.deleteFromRealm()
                }
                token = obj
            }
        }
    }

    /**
     * Returns the first stored token as a detached copy, or null when none is stored; saveUser
     * keeps at most one.
     */
    override fun getToken(): Token? {
        Realm.getInstance(tokenDao.realmConfig).use { realm ->
            var tokens: List<Token>? = null
            realm.executeTransaction { r ->
                val results = r.where(Token::class.java).findAll()
                tokens = realm.copyFromRealm(results)
            }
            if (!tokens.isNullOrEmpty()) {
                return tokens?.firstOrNull()
            }
        }
        return null
    }

    /**
     * Every entry gets the same scope and its own current time as updated; org.json's opt methods
     * read a missing text field as an empty string and a missing devices array as null.
     */
    override fun importUsers(usersJson: JSONArray, scope: OperationScope) {
        for (i in 0 until usersJson.length()) {
            val userJson = usersJson.optJSONObject(i)
            val uuid = userJson.optString("uuid")
            val firstName = userJson.optString("firstName")
            val lastName = userJson.optString("lastName")
            val phoneNumber = userJson.optString("phoneNumber")
            val devices = userJson.optJSONArray("devices")
            val updated = System.currentTimeMillis()

            getOrCreateUser(
                uuid,
                firstName,
                lastName,
                devices,
                scope,
                phoneNumber,
                updated
            )
        }
    }
    /**
     * Returns a detached copy of the first stored User, or null when there is none.
     */
    override fun getCurrentUser(): User? {

        var u: User? = null
        Realm.getInstance(userDao.configuration).use { realm ->
            realm.executeTransaction { r ->
                val results = r.where(User::class.java).findAll()
                u = results.firstOrNull()?.let { r.copyFromRealm(it) }
            }
        }
        return u
    }
    /** A detached copy of the stored user with this uuid, or null. */
    fun findUser(uuid: String): User? = Realm.getInstance(realmConfiguration).use { realm ->
        realm.where(User::class.java).equalTo("uuid", uuid).findFirst()?.let { realm.copyFromRealm(it) }
    }

    /** Saves the members and the folders of the shared folders in one transaction. */
    fun addItems(users: List<User>, folders: List<FolderItem>) {
        Realm.getInstance(realmConfiguration).use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(users)
                it.copyToRealmOrUpdate(folders)
            }
        }
    }

    /**
     * Both lists are upserted by primary key in one transaction, so either all of them are written
     * or none.
     */
    override fun updateUserLists(devices: ArrayList<Device>, access: ArrayList<AccessList>) {
        Realm.getInstance(realmConfiguration).use { realm ->
            realm.executeTransaction {
                it.copyToRealmOrUpdate(devices)
                it.copyToRealmOrUpdate(access)
            }
        }
    }
    /**
     * Builds the local account from stored preferences: one device for this phone, one subscribed
     * PERSONAL access list scoped to the user's uuid with lastSync 0, and one RSA2048 key carrying
     * the Base64 public key without line breaks. It then saves the whole graph through userDao.
     */
    override fun createLocalUser(): User {

        val user = User()
        user.uuid = preferencesManager.userUuid
        user.id = preferencesManager.userId
        user.firstName = preferencesManager.firstName
        user.lastName = preferencesManager.lastName
        user.lastUpdated = System.currentTimeMillis()
        user.email = preferencesManager.email

        val devices = RealmList<Device>()
        user.devices = devices

        val device = Device()
        device.deviceUuid = preferencesManager.deviceUuid
        device.name = Build.MODEL
        device.os = UserPreferences.getAndroidVersion()
        device.platform = "Android"
        device.lastUpdated = System.currentTimeMillis()
        device.user = user

        val defaultList = AccessList(
            OperationScope(preferencesManager.userUuid, "PERSONAL"),
            device
        )
        defaultList.subscribed = true
        defaultList.lastSync = 0L
        defaultList.lastUpdated = System.currentTimeMillis()
        device.accessLists = RealmList<AccessList>(defaultList)

        val publicKeyString = Base64.encodeToString(
            HybridCrypto.publicKey2.encoded,
            Base64.NO_WRAP
        )

        val newKey = DeviceKey()
        newKey.encryptionKey = publicKeyString
        newKey.type = "RSA2048"
        device.keys = RealmList<DeviceKey>(newKey)

        // The device is linked both ways: it points to the user and is added to the user's list.
        user.devices?.add(device)

        return userDao.copyAndSave(user)
    }
    /**
     * Merges one user with the devices listed for them. An existing user keeps its profile fields,
     * while a new one takes the given ones. Each listed device whose uuid is not yet on the user
     * gets a new record with a saved RSA2048 key; a known device is saved again as stored,
     * ignoring the JSON's name and os. Either way the device ends up with an access list for
     * operationScope that is subscribed, labelled with roleUuid and stamped with updated.
     */
    override fun getOrCreateUser(
        uuid: String,
        firstName: String,
        lastName: String,
        devices: JSONArray?,
        operationScope: OperationScope,
        phoneNumber: String,
        updated: Long
    ): User {
        var userItem: User? = null

        Realm.getInstance(userDao.configuration).use { realm ->
            realm.executeTransaction { r ->
                userItem = r.where(User::class.java).equalTo("uuid", uuid).findFirst()
                    ?.let { r.copyFromRealm(it) }
            }
        }
        // Only a newly created user gets the given profile fields
        val u: User = userItem ?: User().also { created ->
            created.uuid = uuid
            created.firstName = firstName
            created.phoneNumber = phoneNumber
            created.lastUpdated = System.currentTimeMillis()
            created.lastName = lastName
        }

        // Indexes the user's current devices by deviceUuid so each JSON device can be matched; a
        // new user has none, so every listed device is treated as new.
        val oldDeviceMap = (u.devices ?: emptyList<Device>()).associateBy { it.deviceUuid }

        val userDevices = u.devices ?: RealmList<Device>()

        devices?.let { list ->
            for (i in 0 until list.length()) {
                var managedDevice: Device? = null
                // getJSONObject throws when the entry is not an object; the exception is logged.
                val scoreItemJson = try {
                    list.getJSONObject(i)
                } catch (e: JSONException) {
                    AppLogger.logException(LogTags.tagOf(this) + "::getOrCreateUser error", e)
                    null
                }
                val role = scoreItemJson!!.optString("roleUuid")
                // optLong gives 0 when lastSync is missing, and below a 0 means the current
                // lastSync is kept.
                val lastSync = scoreItemJson.optLong("lastSync")

                val deviceUuid = scoreItemJson.optString("uuid")
                val oldDevice = oldDeviceMap[deviceUuid]
                val publicKeyString = scoreItemJson.optString("publicKi")

                deviceUuid.let {
                    if (oldDevice == null) {

                        val name = scoreItemJson.optString("name")
                        val os = scoreItemJson.optString("os")
                        val platform = scoreItemJson.optString("platform")

                        // Handle Encryption Keys
                        val newKey = DeviceKey()
                        newKey.encryptionKey = publicKeyString
                        newKey.type = "RSA2048"

                        var managedKey = DeviceKey()
                        // The key is written to the encryption-key Realm and a detached copy is
                        // kept, so it can be attached to the device saved through deviceDao.
                        var realm = Realm.getInstance(encryptionKeyDao.realmConfig)
                        realm.use { encryptionKeyRealm ->
                            encryptionKeyRealm.executeTransaction { keyR ->
                                managedKey = keyR.copyFromRealm(keyR.copyToRealmOrUpdate(newKey))
                            }
                        }

                        val keys = RealmList<DeviceKey>()

                        keys.add(managedKey)


                        // Create and attach device
                        val validDevice = Device()
                        validDevice.deviceUuid = deviceUuid
                        validDevice.name = name
                        validDevice.os = os
                        validDevice.platform = platform
                        validDevice.lastUpdated = System.currentTimeMillis()
                        validDevice.keys = keys
                        validDevice.user = u
                        managedDevice = deviceDao.saveDevice(validDevice)

                        // Only new devices are appended, because known ones already come from
                        // userDevices.
                        userDevices.add(managedDevice)

                    } else {
                        managedDevice = deviceDao.saveDevice(oldDevice)
                    }


                    // Finds the device's access list for this scope under the key scope uuid,
                    // "::", device uuid; for scope "s1" and device "d1" that is "s1::d1".
                    val oldListMap =
                        (managedDevice?.accessLists ?: emptyList<AccessList>()).associateBy {
                            it.accessUuid
                        }
                    var accessList = oldListMap[operationScope.uuid + "::" + deviceUuid]
                    if (accessList == null) {
                        val defaultList = AccessList(operationScope, managedDevice!!)
                        defaultList.subscribed = true
                        defaultList.lastUpdated = updated
                        defaultList.label = role
                        // A lastSync of 0 is not written, so the list keeps its default value.
                        if (lastSync != 0L) {
                            defaultList.lastSync = lastSync
                        }
                        accessList = accessListDao.saveOperation(defaultList)
                        val ml = managedDevice?.accessLists ?: RealmList<AccessList>()
                        // The saved list is appended to the device's lists, and a new list is
                        // created if the device had none.
                        ml.add(accessList)
                        managedDevice?.accessLists = ml
                    } else {
                        accessList.subscribed = true
                        accessList.lastUpdated = updated
                        accessList.label = role
                        if (lastSync != 0L) {
                            accessList.lastSync = lastSync
                        }
                        // An existing list is updated in place and saved again; the returned value
                        // is not needed.
                        accessListDao.saveOperation(accessList)
                    }
                }
            }
        }
        u.devices = userDevices

        // A non-empty phone number overwrites the stored one, even for an existing user whose
        // other profile fields were kept.
        if (StringUtils.isNotEmpty(phoneNumber)) {
            u.phoneNumber = phoneNumber
        }
        u.lastUpdated = System.currentTimeMillis()

        // The merged user and its devices are saved through userDao, and the saved result is
        // returned.
        return userDao.copyAndSave(u)
    }
}
