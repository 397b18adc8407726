/*
 * Builds the batch reclaim-folder verification request from the decoded backup JSON. It is the
 * first mapper in the restore chain. It stores the backup's folders array in the shared holder and
 * fills the scope-to-lastSync map. SharedFolderDecodeMapper and SharedFolderDecoder read both
 * later, so apply must run before them.
 */
package app.restore2

import io.reactivex.rxjava3.functions.Function

import app.common.AppLogger
import app.common.TextHelpers
import app.core.util.LogTags
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONObject
import kotlin.jvm.internal.Ref

class FolderVerifyMapper<T : Any, R : Any>(
    private val foldersHolder: Ref.ObjectRef<JSONArray>,
    private val service: RestoreService,
    private val lastSyncByScope: HashMap<String, String>,
) : Function<T, R> {
    override fun apply(t: T): R {
        val data = t as JSONObject
        // A missing "folders" key leaves an empty array, so the request carries no folders and the
        // decoder later finds no backup entries to match.
        foldersHolder.element = data.optJSONArray("folders") ?: JSONArray()
        service.apply {
            AppLogger.logDebug(LogTags.tagOf(this) + "::sendBatchVerifyReclaimFolder")

            val sharedFolders = JSONArray()
            val folders = foldersHolder.element

            // Every entry needs "scopeUuid" and "backupId"; a missing one throws JSONException out
            // of apply.
            for (i in 0..<folders.length()) {
                val folder = folders.getJSONObject(i)
                val sharedFolderUuid = folder.getString("scopeUuid")
                val localBackupId = folder.getString("backupId")
                val lastBackupSync = folder.optString("lastSync", "0")
                val sharedFolder = JSONObject()
                sharedFolder.put("scopeUuid", sharedFolderUuid)
                sharedFolder.put("backupId", localBackupId)
                sharedFolder.put("lastSync", lastBackupSync)

                sharedFolders.put(sharedFolder)
                // If a scope UUID repeats, its later lastSync overwrites the earlier one.
                lastSyncByScope[sharedFolderUuid] = lastBackupSync
            }

            val json = JSONObject()
            json.put("sharedFolders", sharedFolders)

            val jwt = TextHelpers.buildSignedToken(preferencesManager.deviceUuid, json, null, "batchVerifyReclaimFolders")
            return apiService.getRequestSingle(FormBody.Builder()
                .add("jwt", jwt ?: "")
                .build()) as R
        }
    }
}
