/*
 * Continues the cloud backup chain once the request body and folder metadata have been stored: it
 * reads both from the shared AtomicReferences, creates a new Base64 AES key, an IV and a random
 * UUID backup id, and returns a Single that encrypts the body and then runs payload building, file
 * selection, key request and upload as successive flatMap steps. Because apply only reads the
 * references, the earlier steps must have set them first.
 */
package app.sync4

import io.reactivex.rxjava3.functions.Function

import android.util.Base64
import app.backup.BackupPayloadBuilder
import app.backup3.VaultBackup
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import app.security.AesCrypto
import app.security.HybridCrypto
import org.json.JSONObject
import java.io.File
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
) : Function<Any, Any> {

    override fun apply(value: Any): Any {
        val backupBody: String = body.get()
        val backupMetadata: JSONObject = metadata.get()
        val manager = cloudBackupManager
        val encodedKey = Base64.encodeToString(AesCrypto.generateKey().encoded, Base64.NO_WRAP)
        val iv = HybridCrypto.randomIv()
        val backupId = UUID.randomUUID().toString()
        // filled in by the finish step, read again by the upload step
        val uploadResult = AtomicReference<File>()

        // Nothing runs yet; this and the following lines only assemble the chain, which starts
        // when the returned Single is subscribed.
        val encrypted = VaultBackup.createEncryptedRequest(backupBody, encodedKey, iv)
        val computation = Schedulers.computation()
        val encryptedOn = encrypted.subscribeOn(computation)
        val payloadBuilder = BackupPayloadBuilder(manager, backupId, backupMetadata)
        val withPayload = encryptedOn.flatMap(payloadBuilder)
        val io = Schedulers.io()
        val withPayloadOn = withPayload.subscribeOn(io)
        val finishStep = BackupFileSelector(uploadResult, manager)
        val finished = withPayloadOn.flatMap(finishStep as Function<Any, Single<Any>>).subscribeOn(io)
        // The request step receives the same IV and encoded key that were used to encrypt the
        // body.
        val requestStep = BackupKeysPager(manager, backupMetadata, iv, encodedKey)
        val withRequest = finished.flatMap(requestStep as Function<Any, Single<Any>>).subscribeOn(computation)
        val uploadStep = BackupUploadRequest()
        // The upload step is configured through its fields rather than its constructor.
        uploadStep.serviceHolder = manager
        uploadStep.fileHolder = uploadResult
        return withRequest.flatMap(uploadStep as Function<Any, Single<Any>>)
    }
}
