package app.sync4

import app.backup.FolderBackupUploader
import android.content.Context
import android.util.Base64
import app.backup.FolderPayloadTask
import app.backup3.VaultBackup
import app.security.AesCrypto
import app.security.HybridCrypto
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import javax.inject.Inject

/**
 * Wraps the injected VaultBackup so mappers reach it through one holder.
 */
class BackupHelperHolder @Inject constructor(backupHelper: VaultBackup) {
    val backupHelper: VaultBackup = backupHelper

    /**
     * The backup to a file on the device: the vault's folders, each encrypted with its own key
     * (the keys go to the server under each folder's backup id), are encrypted again with a fresh
     * backup key; the server keeps that key under the backup's id (backupKi), then the file
     * (backup id, encrypted data, meta) is written to Downloads/examplevault.
     */
    fun execute(context: Context): Single<Any> {
        val foldersMeta = AtomicReference<JSONObject>()
        val backupKey = Base64.encodeToString(AesCrypto.generateKey().encoded, Base64.NO_WRAP)
        val iv = HybridCrypto.randomIv()
        return Single.create(FolderBackupUploader(backupHelper, "device"))
            .flatMap { backup -> FolderMetaMapper<Any, Any>(foldersMeta, this).apply(backup as JSONObject) as Single<Any> }
            .flatMap { backup -> Single.create(FolderPayloadTask(backup as JSONObject, 2)) }
            .flatMap { payload -> VaultBackup.createEncryptedRequest(payload as String, backupKey, iv) }
            .flatMap { encrypted -> BackupRequestBuilder<Any, Any>(this, backupKey, iv, context, foldersMeta).apply(encrypted as String) }
            .map { result -> if (result == "failed") throw IllegalStateException("backupKi failed") else result }
            .subscribeOn(Schedulers.io())
    }
}
