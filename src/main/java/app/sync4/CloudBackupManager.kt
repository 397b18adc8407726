package app.sync4

import app.backup3.VaultBackup
import android.util.Base64
import app.security.AesCrypto
import app.security.HybridCrypto
import com.google.common.hash.Hashing
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import app.preferences.UserPreferences
import app.domain.BackupPublicKeyRepository
import com.selrovel.core.data.remote.entity.BackupEncryptionKey
import com.selrovel.core.data.remote.entity.CloudBackupData
import com.selrovel.core.data.remote.entity.CloudBackupRequest
import java.nio.charset.StandardCharsets
import javax.inject.Inject

class CloudBackupManager @Inject constructor(
    val backupHelper: VaultBackup,
    val preferencesManager: UserPreferences,
    val backupPublicKeyRepository: BackupPublicKeyRepository
) {

    /**
     * The backup to the cloud: the same backup as the device's (folders encrypted with their own
     * keys), kept as plain JSON by JsonRequestEncryptor; FolderNonceStep encrypts it with a fresh
     * backup key, writes it to Downloads/examplevault/cloud and uploads it (cloud_backups/upload)
     * with a signed request naming the key's hash, the item count and the key encrypted for each
     * backup public key.
     */
    fun execute(): Single<Any> {
        val foldersMeta = AtomicReference<JSONObject>()
        val backupKey = Base64.encodeToString(AesCrypto.generateKey().encoded, Base64.NO_WRAP)
        val iv = HybridCrypto.randomIv()
        val requestJson = AtomicReference<String>()
        return Single.fromCallable { backupHelper.exportFolders() }
            .flatMap { folders -> FoldersMetaStore(foldersMeta, this).apply(folders) as Single<Any> }
            .flatMap { backup -> backupHelper.sendBulkBackupIds(backup as JSONObject) }
            .flatMap { backup -> FoldersResponseMapper(this).apply(backup) as Single<Any> }
            .flatMap { payload -> JsonRequestEncryptor(requestJson, this, backupKey, iv).apply(payload) as Single<Any> }
            .flatMap { encrypted -> FolderNonceStep<Any, Any>(this, requestJson, foldersMeta).apply(encrypted) as Single<Any> }
            .subscribeOn(Schedulers.io())
    }

    companion object {

        /**
         * Builds the cloud backup request: a hash of [enc] plus one encryption key
         * collected from each entry of [meta].
         */
        @JvmStatic
        fun buildRequest(enc: String,
                         fileSize: Int,
                         meta: List<Any>
        ): CloudBackupRequest {
            val backupKeys = ArrayList<BackupEncryptionKey>()
            // Hashes the UTF-8 bytes of enc, so the uploaded text must match enc exactly.
            val fileHash = Hashing.sha256().hashString(enc, StandardCharsets.UTF_8).toString()


            // Keys come only from this loop, so an empty meta gives a request without backup keys.
            meta.forEach(
                BackupKeyEncryptor(
                    enc,
                    backupKeys
                )
            )

            // fileSize is passed through without checks.
            return CloudBackupRequest(
                CloudBackupData(
                    backupKeys,
                    fileHash,
                    "4",
                    fileSize
                )
            )
        }
    }


}
