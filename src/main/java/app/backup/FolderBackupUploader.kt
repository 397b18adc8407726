/*
 * Soft-deletes a UserItem inside a Realm transaction, or builds an encrypted bulk-backup payload
 * for a Single. The transaction path marks the UserItem with the given uuid deleted, stamps its
 * modification time, and returns a detached copy through the holder. The subscriber path exports
 * folders from the VaultBackup, encrypts each folder's JSON under a freshly generated key, and
 * pairs the encrypted record with a bulk entry carrying a new backup id, the scope string and the
 * key. It emits the combined JSON once, or an error when there are no folders or JSON handling
 * fails.
 */
package app.backup

import io.reactivex.rxjava3.core.SingleEmitter
import io.reactivex.rxjava3.core.SingleOnSubscribe

import android.util.Base64
import app.backup3.VaultBackup
import crypto.CipherUtils
import crypto.CryptoUtils
import io.realm.Realm
import java.nio.charset.StandardCharsets
import java.util.UUID
import kotlin.jvm.internal.Ref
import app.common.AppLogger as Logger
import app.model.UserItem
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import app.core.util.LogTags

/**
 * The constructor picks the role: as a transaction, holder is a Ref.ObjectRef; as a subscriber, it
 * is a VaultBackup.
 */
internal class FolderBackupUploader : Realm.Transaction, SingleOnSubscribe<Any> {

    private val uuid: String
    /**
     * Typed as Any because the two roles need different holders; calling a method on an instance
     * built for the other role ends in a ClassCastException.
     */
    private val holder: Any

    constructor(uuid: String, holder: Ref.ObjectRef<UserItem?>) {
        this.uuid = uuid
        this.holder = holder
    }

    /**
     * The VaultBackup argument becomes holder and the string goes into uuid.
     */
    constructor(folderUuid: VaultBackup, uuid: String) {
        holder = folderUuid
        this.uuid = uuid
    }

    /**
     * The copy is taken after the edits, so it already shows deleted as true and the new
     * modification time.
     */
    override fun execute(realm: Realm) {
        holder.let { ref ->
            realm
                .where(UserItem::class.java)
                .equalTo("uuid", uuid)
                .findFirst()
                .also {
                    // Edits are made on the managed object, so Realm commits them with the
                    // transaction; an unknown uuid skips them and leaves the holder null.
                    it?.setDeleted(true)
                    it?.setModifiedAt(System.currentTimeMillis())
                }
                ?.let { realm.copyFromRealm(it) }
                .also {
                    (ref as Ref.ObjectRef<UserItem?>).element = it
                }
        }
    }

    override fun subscribe(callback: SingleEmitter<Any>) {
        val ref = holder as VaultBackup
        // in this path the first field carries the backup type
        val backupType = uuid
        try {
            val bulkAddArray = JSONArray()
            val encryptedFoldersArray = JSONArray()
            // The payload must contain a folders array; its meta object is passed through
            // unchanged into the emitted result.
            val payload = ref.exportFolders()
            val folders = payload.optJSONArray("folders")
            for (idx in 0 until folders.length()) {
                val encryptedFolder = JSONObject()
                val bulkEntry = JSONObject()
                val folder = folders.optJSONObject(idx)
                // Combines profile and folder uuids, e.g. profileUuid p1 and uuid f1 give
                // esf_p1_f1; this same string keys the last-sync lookup and becomes the bulk
                // entry's uuid.
                val operationScope = "esf_${folder.optString("profileUuid")}_${folder.optString("uuid")}"
                val lastSync = ref.accessListRepository.findAccessByScopeUuid(operationScope)?.lastSync
                val json = folders.optJSONObject(idx).toString()
                // NO_WRAP: encoded values contain no line breaks.
                val encKey = Base64.encodeToString(CryptoUtils.generateKey().encoded, Base64.NO_WRAP)
                // Declared Any so it can later hold either the key string or the metadata object.
                var encryptionKey: Any = encKey
                // A fresh IV for each folder, stored Base64-encoded under p in previewMetadata.
                val params = CipherUtils.generateIv()
                // A random id per folder links its encrypted record to its bulk entry.
                val backupId = UUID.randomUUID().toString()
                val previewMetadata = JSONObject()
                previewMetadata.put("p", Base64.encodeToString(params.iv, Base64.NO_WRAP))
                // At this point encryptionKey is still the Base64 key string, so s holds that
                // string.
                previewMetadata.put("s", encryptionKey)
                // Built from the same Base64 string that is written under s and sent as the
                // encryption key.
                val keySpec = CryptoUtils.keyFromString(encKey)
                // The folder JSON is Base64-encoded (flag 2 is Base64.NO_WRAP) before encryption,
                // so the cipher input is ASCII text.
                val backupFolderData = CryptoUtils.encryptString(
                    Base64.encodeToString(
                        json.toByteArray(StandardCharsets.UTF_8),
                        2
                    ), keySpec, 2, 2
                )
                // The encrypted record and the bulk entry share backupId and the scope string,
                // under scopeUuid and uuid respectively.
                encryptedFolder.put("backupId", backupId)
                encryptedFolder.put("scopeUuid", operationScope)
                encryptedFolder.put("folderData", backupFolderData)
                // With no access record for the scope, lastSync is null and toString writes the
                // text null.
                encryptedFolder.put("lastSync", lastSync.toString())
                bulkEntry.put("backupId", backupId)
                bulkEntry.put("uuid", operationScope)
                bulkEntry.put("backupType", backupType)
                // device backups carry the IV and key together instead of the bare key
                if (backupType == "device") {
                    encryptionKey = previewMetadata
                }
                bulkEntry.put("encryptionKey", encryptionKey)
                bulkAddArray.put(bulkEntry)
                encryptedFoldersArray.put(encryptedFolder)
            }
            // Each loop pass adds one entry, so an empty array means the export had no folders.
            if (bulkAddArray.length() > 0) {
                val meta = JSONObject()
                // put returns the same JSONObject, so all chained puts land on meta.
                meta.put("encryptedFolders", encryptedFoldersArray)
                    .put("bulkBackupIdsArray", bulkAddArray)
                    .put("meta", payload.optJSONObject("meta"))
                // Emission is skipped when the subscriber has already disposed, here and on both
                // error paths.
                if (callback.isDisposed().not()) {
                    callback.onSuccess(meta)
                }
                // Returning here keeps a successful emission from being followed by the
                // empty-array error.
                return
            }
            if (callback.isDisposed().not()) {
                callback.onError(Throwable("empty array "))
            }
            return
        }
        catch (e: JSONException) {
            // Any JSONException aborts the whole batch, so no partial payload is ever emitted.
            Logger.error("${LogTags.of(ref)}::encryptFolders JSONException", e)

            if (callback.isDisposed().not()) {
                callback.onError(e)
            }
        }
    }
}
