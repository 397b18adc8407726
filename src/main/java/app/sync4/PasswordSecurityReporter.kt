package app.sync4

import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import app.network2.SyncApi
import app.preferences.UserPreferences
import com.google.gson.Gson
import com.selrovel.core.data.local.database.entities.ItemMetaData
import io.reactivex.rxjava3.core.Single
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Posts the metadata of changed items (ItemMetaData: which fields changed, when, whether the item
 * was restored) to the server as "batchUpdateItemsMetadata", so the admin console's audit and the
 * security dashboard follow the vault. fromSecurity marks posts made by the security screen.
 */
class PasswordSecurityReporter(
    val preferencesManager: UserPreferences,
    val syncApi: SyncApi,
) {
    fun execute(itemsMetaData: List<ItemMetaData>, fromSecurity: Boolean): Single<String> {
        AppLogger.logDebug("${LogTags.tag(this)}::execute ${itemsMetaData.size} items")
        val items = JSONArray()
        val gson = Gson()
        for (metaData in itemsMetaData) {
            items.put(JSONObject(gson.toJson(metaData)))
        }
        val payload = JSONObject()
        payload.put("companyUuid", preferencesManager.selectedProfileUuid)
        payload.put("items", items)
        payload.put("fromSecurity", fromSecurity)
        val jwt = TextHelpers.buildSignedToken(preferencesManager.deviceUuid, payload, null, "batchUpdateItemsMetadata")
        return syncApi.getRequestSingle(FormBody.Builder().add("jwt", jwt).build())
    }
}
