/*
 * Decodes the server's verified shared folders into restore data. For each entry with status
 * "success", it adds an OperationScope to the caller's list, with lastUpdated taken from the
 * timestamp map. It then finds the backup entry with the same scope UUID, decrypts that entry's
 * folderData with the folder key and attaches the server's policy and peers. The resulting array
 * is emitted in one onSuccess call.
 */
package app.restore2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import android.util.Base64
import app.model.OperationScope
import app.security.AesCrypto
import app.security.HybridCrypto
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import java.nio.charset.StandardCharsets

class SharedFolderDecoder(
    private val json: String,
    private val timestamps: HashMap<String, String>,
    private val folders: ArrayList<OperationScope>,
    private val repository: RestoreService,
    private val folderData: JSONArray,
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val responseJson = JSONObject(json)
        val sharedFolders = responseJson.optJSONArray("sharedFolders")
        val result = JSONArray()

        for (i in 0..<sharedFolders.length()) {
            val sharedFolder = sharedFolders.getJSONObject(i)
            if ("success" == sharedFolder.optString("status")) {
                var encryptionKeyStr = sharedFolder.optString("encryptionKey")
                // The key arrives either as a plain string or as an object holding it under "s".
                if (sharedFolder.opt("encryptionKey") is JSONObject) {
                    encryptionKeyStr = sharedFolder.optJSONObject("encryptionKey").optString("s")
                }
                val scopeUuid = "esf_${sharedFolder.optString("companyUuid")}_${sharedFolder.optString("sharedFolderUuid")}"
                val item = OperationScope(scopeUuid)
                // Example: a stored lastSync of "1700" gives 1700; a missing or non-numeric value
                // gives 0.
                val lastUpdated = timestamps[scopeUuid]?.toLongOrNull() ?: 0L
                item.lastUpdated = lastUpdated
                folders.add(item)

                // backup entry of this folder, matched by scope UUID
                var folderDetail: JSONObject? = null
                // Linear search; an entry without "scopeUuid" is logged and skipped, and the
                // search continues.
                for (j in 0..<folderData.length()) {
                    try {
                        val candidate = folderData.getJSONObject(j)
                        if (scopeUuid == candidate.getString("scopeUuid")) {
                            folderDetail = candidate
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                var decryptedFolder: JSONObject? = null
                var folderDataStr: String
                if (folderDetail != null) {
                    try {
                        folderDataStr = folderDetail.optString("folderData")
                        // An empty folderData, or no matching backup entry, leaves decryptedFolder
                        // null.
                        if (folderDataStr.isNotEmpty()) {
                            folderDataStr = String(Base64.decode(
                                HybridCrypto.decryptLocal(folderDataStr, AesCrypto.toKeySpec(encryptionKeyStr), Base64.NO_WRAP),
                                Base64.NO_WRAP), StandardCharsets.UTF_8)
                            decryptedFolder = JSONObject(folderDataStr)
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }

                val policies = sharedFolder.optJSONArray("policy")
                val peers = sharedFolder.optJSONArray("peers")
                // Policy and peers are added only when the folder was decrypted.
                decryptedFolder?.put("policy", policies)
                decryptedFolder?.put("peers", peers)


                result.put(decryptedFolder)
            }
        }

        emitter.onSuccess(result)

    }
}
