package app.restore2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import com.selrovel.core.data.local.database.entities.ItemMetaData
import org.json.JSONArray
import org.json.JSONObject

/**
 * The last step of the restore chain: each decrypted backup folder's items (logins, 2FA codes,
 * cards, notes, ID cards, identities) go into the vault through the service's importer; the
 * metadata of every restored item is emitted.
 */
class RestoredFoldersImport(
    private val folders: JSONArray,
    private val service: RestoreService,
) : SingleOnSubscribe<Any> {

    override fun subscribe(emitter: SingleEmitter<Any>) {
        val importer = service.itemMetaDataRepository
        val restored = ArrayList<ItemMetaData>()
        for (i in 0..<folders.length()) {
            // A folder that could not be decrypted stands as null and is skipped.
            val folder = folders.opt(i) as? JSONObject ?: continue
            val profileUuid = folder.optString("profileUuid")
            restored.addAll(importer.addRestoredLogins(folder.optJSONArray("accounts") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredWeltevio(folder.optJSONArray("2fa") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredCreditCards(folder.optJSONArray("cards") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredNotes(folder.optJSONArray("notes") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredIdCards(folder.optJSONArray("ids") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredIdentities(folder.optJSONArray("identities") ?: JSONArray(), profileUuid))
        }
        if (!emitter.isDisposed) emitter.onSuccess(restored)
    }
}
