package profile

import app.model.DocumentMetadata
import org.json.JSONObject

/**
 * Reads a profile as an existing device sends it with the device registration (DeviceRegistrar writes
 * the same keys from the same fields). [store] is where SyncDependencies saves the result.
 */
class ProfileJsonParser(val store: app.repository.ProfileRepository) {
    fun parse(json: JSONObject): DocumentMetadata = DocumentMetadata().apply {
        rank = json.optInt("companyId")
        priority = json.optInt("employeeId")
        name = json.optString("companyName")
        ownerName = json.optString("position")
        hidden = json.optBoolean("archived")
        archived = json.optBoolean("personal")
        itemUuid = json.optString("companyUuid")
        path = json.optString("token")
        readOnly = json.optBoolean("isLocal")
        description = json.optString("type")
        size = json.optLong("lastUpdated")
        version = json.optInt("privilegeId", json.optInt("privilegeID"))
    }
}
