/*
 * Serves two roles, and each reads payload as a different type. As a Realm transaction, execute
 * lists the non-archived UserItems, newest lastUpdated first, into payload as an ObjectRef. As a
 * Single source with kind 1, subscribe treats payload as a FolderSelectionStore and emits a
 * FolderModel for the selected folder with its count of non-archived items. With any other kind,
 * payload is a JSONObject and the emitted value is a JSON string holding the device's public key,
 * empty vaults and companies arrays, and encryptedFolders under folders when that array is not
 * empty.
 */
package app.backup

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import android.util.Base64
import crypto.KeyProvider
import app.folders.FoldersAdapter.FolderModel
import io.realm.Realm
import io.realm.Sort
import kotlin.jvm.internal.Ref
import app.model.FolderItem
import app.model.UserItem
import org.json.JSONArray
import org.json.JSONObject
import storage.FolderSelectionStore

class FolderPayloadTask(val payload: Any, val kind: Int) : Realm.Transaction, SingleOnSubscribe<Any> {
    override fun execute(realm: Realm) {
        val q = realm.where(UserItem::class.java)
        q.equalTo("archived", false)
        // Items with the same lastUpdated fall back to nickname and then the lowercase nickname,
        // both in ascending order.
        q.sort(arrayOf("lastUpdated", "nickname", "_nickname_lowercase"),
            arrayOf(Sort.DESCENDING, Sort.ASCENDING, Sort.ASCENDING))
        (payload as Ref.ObjectRef<Any?>).element = q.findAll()
    }

    override fun subscribe(callback: SingleEmitter<Any>) {
        val obj = payload
        if (kind != 1) {
            val folders = (obj as JSONObject).getJSONArray("encryptedFolders")
            val emptyVaults = JSONArray()
            val emptyCompanies = JSONArray()
            // NO_WRAP keeps the Base64 key on a single line with no newline characters.
            val publicKey = Base64.encodeToString(KeyProvider.getPublicKey().encoded, Base64.NO_WRAP)
            val payloadResult = JSONObject()
            payloadResult.put("publicKey", publicKey)
            payloadResult.put("vaults", emptyVaults)
            payloadResult.put("companies", emptyCompanies)
            // An empty array leaves the folders key out, so {"encryptedFolders":[]} yields only
            // publicKey, vaults and companies.
            if (folders.length() > 0) {
                payloadResult.put("folders", folders)
            }
            if (!callback.isDisposed()) {
                callback.onSuccess(payloadResult.toString())
            }
        } else {
            val store = obj as FolderSelectionStore
            val requestUuid = store.preferences.selectedFolderUuid
            // Without a selected uuid, or with no FolderItem matching it, the emitted FolderModel
            // has a null folder and counts all non-archived items.
            Realm.getInstance(store.realmConfiguration).use { realm ->
                if (requestUuid.length > 0) {
                    val q = realm.where(FolderItem::class.java)
                    q.equalTo("uuid", requestUuid)
                    val folder = q.findFirst()
                    if (folder != null) {
                        // Stores the found folder's title in preferences before any value is
                        // emitted.
                        store.preferences.setSelectedFolderName(folder.getTitle())
                        val countQuery = realm.where(UserItem::class.java)
                        countQuery.equalTo("folderItem.uuid", requestUuid)
                        countQuery.and()
                        countQuery.equalTo("archived", false)
                        val count = countQuery.findAll().size
                        // The folder is copied out of the Realm because use closes that Realm when
                        // this block ends.
                        callback.onSuccess(FolderModel(realm.copyFromRealm(folder), count))
                    } else {
                        val countQuery = realm.where(UserItem::class.java)
                        countQuery.equalTo("archived", false)
                        val count = countQuery.findAll().size
                        callback.onSuccess(FolderModel(null, count))
                    }
                } else {
                    val countQuery = realm.where(UserItem::class.java)
                    countQuery.equalTo("archived", false)
                    val count = countQuery.findAll().size
                    callback.onSuccess(FolderModel(null, count))
                }
            }
        }
    }
}
