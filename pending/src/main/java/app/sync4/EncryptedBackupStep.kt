package app.sync4

import io.reactivex.rxjava3.functions.Function

import android.util.Base64
import app.backup.BackupPayloadBuilder
import app.backup3.VaultBackup
import app.operators.FlatMapOperator
import app.rx.Schedulers
import app.security.AesCrypto
import app.security.HybridCrypto
import org.json.JSONObject
import java.util.UUID
import java.util.concurrent.atomic.AtomicReference

/**
 * Encrypts the backup body with a fresh key and IV, then chains the steps that build,
 * finish and upload the cloud backup request.
 */
class FolderNonceStep<T, R>(
    val cloudBackupManager: CloudBackupManager,
    val body: AtomicReference<String>,
    val metadata: AtomicReference<JSONObject>
) : Function<Any?, Any?> {

    /**
     * Body and metadata are read when this runs, not at construction. Each call makes a new key,
     * IV and backup id, so no two backups share them.
     */
    override fun apply(value: Any?): Any? {
        val backupBody: String = body.get()
        val backupMetadata: JSONObject = metadata.get()
        val manager = cloudBackupManager
        // The key goes on as Base64 without line breaks. Encryption and the request step must get
        // this same string and IV.
        val encodedKey = Base64.encodeToString(AesCrypto.generateKey().encoded, Base64.NO_WRAP)
        val iv = HybridCrypto.randomIv()
        val backupId = UUID.randomUUID().toString()
        // filled in by the finish step, read again by the upload step
        val uploadResult = AtomicReference<Any?>()

        val encrypted = VaultBackup.encryptBackup(backupBody, encodedKey, iv)
        val computation = Schedulers.computation
        val encryptedOn = encrypted.subscribeOn(computation)
        val payloadBuilder = BackupPayloadBuilder(manager, backupId, backupMetadata)
        val withPayload = FlatMapOperator(encryptedOn, payloadBuilder)
        val io = Schedulers.io
        val withPayloadOn = withPayload.subscribeOn(io)
        val finishStep = BackupFinishStep<Any?, Any?>(uploadResult, manager)
        val finished = FlatMapOperator(withPayloadOn, finishStep).subscribeOn(io)
        // Gets the same IV and key used for encryption.
        val requestStep = BackupRequestStep<Any?, Any?>(manager, backupMetadata, iv, encodedKey)
        val withRequest = FlatMapOperator(finished, requestStep).subscribeOn(computation)
        val uploadStep = BackupUploadStep()
        uploadStep.cloudBackupManager = manager
        uploadStep.uploadResult = uploadResult
        return FlatMapOperator(withRequest, uploadStep)
    }
}
