/*
 * Holds the API, database model and preferences that the batch task and its callback read through
 * one shared reference. Its static helper turns a shared-folder JSON object into a scope request
 * entry.
 */
package app.scope.batch

import app.common.TextHelpers
import app.network2.SyncApi
import app.preferences.UserPreferences
import app.sync.tasks.DatabaseModel
import org.json.JSONException
import org.json.JSONObject

class SharedFolderScopes(
    val api: SyncApi,
    val databaseModel: DatabaseModel,
    preferencesManager: UserPreferences
) {
    /**
     * The task reads the device uuid from here to sign its payload.
     */
    val preferences = preferencesManager
    
    companion object {
        // Only folders that have a uuid and are flagged as new produce a scope.
        @JvmStatic
        @Throws(JSONException::class)
        fun buildScope(companyUuid: String, sharedFolder: JSONObject): JSONObject? {
            val uuid = sharedFolder.optString("uuid")
            val name = sharedFolder.optString("name")
            val isNew = sharedFolder.optBoolean("new", false)

            if (!TextHelpers.isNotBlank(uuid) || !isNew) {
                return null
            }

            // For example, companyUuid "c1" and folder uuid "f9" give "esf_c1_f9".
            val scopeUuid = "esf_" + companyUuid + "_" + uuid
            val scopeJson = JSONObject()
            scopeJson.put("companyUuid", companyUuid)
            scopeJson.put("scopeUuid", scopeUuid)
            scopeJson.put("type", "EnterpriseSharedFolder")
            // A missing "name" is written as the empty string returned by optString.
            scopeJson.put("name", name)
            scopeJson.put("description", "")

            return scopeJson
        }
    }
}
