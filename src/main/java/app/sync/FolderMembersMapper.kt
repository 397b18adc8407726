/*
 * Maps one shared-folder JSON object to a FolderItem plus the peer users who hold at least one
 * device in it. Users, devices and access lists that already exist are updated in place. Each
 * peer's devices are merged into a uuid-keyed map, and each device gets an access list that ties
 * it to the folder's OperationScope. Both lists are then rebuilt as fresh RealmLists. The use case
 * supplies the user lookup and the log tag.
 */
package app.sync

import app.common.AppLogger
import app.core.util.LogTags
import app.model.AccessList
import app.model.Device
import app.model.DeviceKey
import app.model.FolderItem
import app.model.OperationScope
import app.model.DocumentMetadata as Profile
import app.model.User
import com.selrovel.core.data.local.MapRequestFolderData
import io.reactivex.rxjava3.functions.Function
import io.realm.RealmList
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FolderMembersMapper(
    val useCase: FetchSharedFoldersUseCase,
    val profiles: List<Profile>,
    cachedFolders: LinkedHashMap<String, OperationScope>
) : Function<JSONObject, MapRequestFolderData> {

    /**
     * Looked up with the key built from the owner and folder uuids. On a miss a new scope is
     * created, and it is not added to this map.
     */
    val cachedFolders: Map<String, OperationScope> = cachedFolders

    override fun apply(folderItem: JSONObject): MapRequestFolderData {
        // A folder without a details object throws, which fails the whole fetch.
        val details = folderItem.optJSONObject("details") ?: throw Exception("Could not add folder!")
        val folderId = details.optInt("_id", -1)
        val folderUuid = details.optString("uuid", "")
        val folderName = details.optString("name", "")
        val folderDescription = details.optString("description", "")
        // The company uuid falls back to the outer creatorUserId. It must match a profile's
        // itemUuid below, or apply throws.
        val companyUuid = details.optString("companyUuid", folderItem.optString("creatorUserId"))
        val lastUpdated = folderItem.optLong("lastUpdated", System.currentTimeMillis())
        val archived = details.optBoolean("archived", false)
        val personal = details.optBoolean("personal", false)
        val manual = details.optBoolean("manual", false)
        val folder = FolderItem(folderId, folderUuid, folderName, folderDescription, lastUpdated, archived, manual)
        folder.owner = profiles.firstOrNull { it.itemUuid == companyUuid } ?: throw Exception("Could not add folder")
        folder.pinned = personal
        val folderPolicy = folderItem.optJSONArray("policy")?.toString()
        val peers = folderItem.optJSONArray("peers") ?: JSONArray()
        // The key uses the owner's uuid, not the itemUuid matched above.
        val folderKey = "esf_" + folder.owner?.uuid + "_" + folder.folderUuid
        val operationScope = cachedFolders[folderKey] ?: OperationScope(folderKey)
        // The policy array is stored as its JSON text only when it is present. Otherwise a cached
        // scope keeps its old value.
        folderPolicy?.let { operationScope.setOwnerUuid(it) }
        val members = ArrayList<User>()
        val size = peers.length()
        for (i in 0 until size) {
            try {
                val peerObject = peers.optJSONObject(i)
                val uuid = peerObject.optString("uuid")
                val firstName = peerObject.optString("firstName")
                val lastName = peerObject.optString("lastName")
                val phoneNumber = peerObject.optString("phoneNumber")
                val timestamp = System.currentTimeMillis()
                val jsonDevices = peerObject.optJSONArray("devices")
                // An unknown uuid gives a fresh User. A known user has its names, phone number and
                // timestamp overwritten from the response.
                val peer = useCase.userRepository.findUser(uuid) ?: User()
                peer.uuid = uuid
                peer.firstName = firstName
                peer.phoneNumber = phoneNumber
                peer.lastName = lastName
                peer.lastUpdated = timestamp
                val devices = HashMap<String, Device>()
                val oldDevices = peer.devices ?: emptyList()
                // Existing devices are indexed by uuid, so a device in the response reuses its
                // record instead of being duplicated.
                oldDevices.forEach { dev -> devices[dev.uuid] = dev }
                // Peers without a devices array are skipped
                if (jsonDevices == null) continue
                for (d in 0 until jsonDevices.length()) {
                    val jsonDevice = try {
                        jsonDevices.getJSONObject(d)
                    } catch (e: JSONException) {
                        AppLogger.e(LogTags.tag(useCase) + "::createOrUpdateUsers error", e)
                        null
                    }
                    if (jsonDevice != null) {
                        val roleUuid = jsonDevice.optString("roleUuid")
                        val lastSync = jsonDevice.optLong("lastSync")
                        val deviceUuid = jsonDevice.optString("uuid")
                        val publicKi = jsonDevice.optString("publicKi")
                        var device = devices[deviceUuid]
                        // Only a device not seen before gets a key, and that key holds publicKi.
                        // For a known device the incoming publicKi is not applied.
                        if (device == null) {
                            val key = DeviceKey()
                            key.encryptionKey = publicKi
                            key.type = "RSA2048"
                            val name = jsonDevice.optString("name")
                            val os = jsonDevice.optString("os")
                            val platform = jsonDevice.optString("platform")
                            val keys = RealmList(key)
                            device = Device()
                            device.deviceUuid = deviceUuid
                            device.name = name
                            device.os = os
                            device.platform = platform
                            device.lastUpdated = System.currentTimeMillis()
                            device.keys = keys
                            device.user = peer
                            devices[deviceUuid] = device
                        }
                        val accessLists = HashMap<String, AccessList>()
                        device.accessLists?.forEach { accessList -> accessLists[accessList.accessUuid] = accessList }
                        // Access lists are matched by the scope uuid and device uuid joined with
                        // ::, so repeated syncs update one entry per device and folder.
                        val accessList = accessLists[operationScope.uuid + "::" + deviceUuid]
                            ?: AccessList(operationScope, device)
                        accessList.subscribed = true
                        accessList.lastUpdated = timestamp
                        accessList.label = roleUuid
                        // optLong gives 0 when lastSync is missing, so a missing value keeps the
                        // earlier sync time.
                        if (lastSync != 0L) {
                            accessList.lastSync = lastSync
                        }
                        accessLists[accessList.accessUuid] = accessList
                        // Both RealmLists are rebuilt after each device, so the peer's lists
                        // already include every device handled so far. Example: a known device A
                        // and a new device B give devices {A, B}, each with an access list for
                        // this scope, and the peer joins members once.
                        val updatedAccessLists = RealmList<AccessList>()
                        accessLists.values.forEach { updatedAccessLists.add(it) }
                        device.accessLists = updatedAccessLists
                        devices[device.uuid] = device
                        val updatedDevices = RealmList<Device>()
                        devices.values.forEach { dev -> updatedDevices.add(dev) }
                        peer.devices = updatedDevices
                        // The identity check keeps a peer with several devices from being added
                        // more than once. A peer whose device entries all fail to parse is never
                        // added.
                        if (members.none { it === peer }) members.add(peer)
                    }
                }
            } catch (e: JSONException) {
                AppLogger.e(LogTags.tag(useCase) + "::createOrUpdateUsers error parsing devices json", e)
            }
        }
        return MapRequestFolderData(folder, members)
    }
}
