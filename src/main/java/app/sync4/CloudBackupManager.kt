package app.sync4

import app.backup3.VaultBackup
import android.util.Base64
import app.backup3.ExportFileTask
import app.common.TextHelpers
import app.creditcard.edit.ResultHandler
import app.security.AesCrypto
import app.security.HybridCrypto
import com.google.common.hash.Hashing
import com.google.gson.Gson
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.File
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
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
     * keys, the whole encrypted with a fresh backup key), written to Downloads/examplevault/cloud
     * and uploaded (cloud_backups/upload) with a signed request naming its hash, size and the
     * backup key encrypted for each backup public key.
     */
    fun execute(): Single<Any> {
        val foldersMeta = AtomicReference<JSONObject>()
        val backupKey = Base64.encodeToString(AesCrypto.generateKey().encoded, Base64.NO_WRAP)
        val iv = HybridCrypto.randomIv()
        val backupId = UUID.randomUUID().toString()
        val requestJson = AtomicReference<String>()
        return Single.fromCallable { backupHelper.exportFolders() }
            .flatMap { folders -> FoldersMetaStore(foldersMeta, this).apply(folders) as Single<Any> }
            .flatMap { backup -> backupHelper.sendBulkBackupIds(backup as JSONObject) }
            .flatMap { backup -> FoldersResponseMapper(this).apply(backup) as Single<Any> }
            .flatMap { payload -> JsonRequestEncryptor(requestJson, this, backupKey, iv).apply(payload) as Single<Any> }
            .flatMap { encrypted -> Single.create(ExportFileTask(backupHelper, backupId, encrypted as String, foldersMeta.get())) }
            // ExportFileTask deletes the file once it is handed on, so it is read here
            .map { file -> (file as File).readText() }
            .flatMap { text -> upload(text, backupKey) }
            .subscribeOn(Schedulers.io())
    }

    private fun upload(text: String, backupKey: String): Single<Any> {
        val request = buildRequest(backupKey, text.length, backupPublicKeyRepository.get())
        val jwt = TextHelpers.buildSignedToken(preferencesManager.deviceUuid, JSONObject(Gson().toJson(request)), null, "cloudBackupUpload")
        val part = MultipartBody.Part.createFormData(
            "backup", "backup.examplevault", text.toByteArray(StandardCharsets.UTF_8).toRequestBody("application/octet-stream".toMediaType())
        )
        return backupHelper.apiService.uploadBackup(jwt, part).map(ResultHandler(backupHelper, 3))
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
