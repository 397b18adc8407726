package app.restore2

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import com.selrovel.core.data.local.database.entities.ItemMetaData
import org.json.JSONArray
import org.json.JSONObject
import profile.ProfileJsonParser

/**
 * The last step of the restore chain: each decrypted backup folder (with its profile) and its items (logins, 2FA codes,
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
        val profiles = ProfileJsonParser(service.profileRepository)
        for (i in 0..<folders.length()) {
            // A folder that could not be decrypted stands as null and is skipped.
            val folder = folders.opt(i) as? JSONObject ?: continue
            val profileUuid = folder.optString("profileUuid")
            // The folder's profile and the folder are stored before their items (a fresh install has neither).
            if (profiles.store.findByUuid(profileUuid) == null) {
                profiles.store.save(profiles.parse(JSONObject().put("companyUuid", profileUuid).put("personal", folder.optBoolean("personal"))))
            }
            service.folderRepository.saveFolder(folder)
            restored.addAll(importer.addRestoredLogins(folder.optJSONArray("accounts") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredTwofas(folder.optJSONArray("2fa") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredCreditCards(folder.optJSONArray("cards") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredNotes(folder.optJSONArray("notes") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredIdCards(folder.optJSONArray("ids") ?: JSONArray(), profileUuid))
            restored.addAll(importer.addRestoredIdentities(folder.optJSONArray("identities") ?: JSONArray(), profileUuid))
        }
        if (!emitter.isDisposed) emitter.onSuccess(restored)
    }
}
