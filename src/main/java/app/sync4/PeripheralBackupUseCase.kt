package app.sync4

import app.backup.FolderBackupUploader
import io.reactivex.rxjava3.core.Single
import app.backup3.VaultBackup
import app.security.HybridCrypto
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import javax.inject.Inject

/**
 * The backup to a paired extension (peripheral), from its scanned code or, after a change, for each
 * stored one (PeripheralLoader2's continuous backup).
 */
class PeripheralBackupUseCase @Inject constructor(val backupHelper: VaultBackup) {

    /**
     * The backup to a paired extension whose code was scanned: the backup (folders encrypted with
     * their own keys) is encrypted with the extension's seed phrase key and handed to the server
     * under the extension's ki (backupUser); "success" or "failed" is emitted.
     */
    fun execute(seedPhrase: String, ki: String): Single<String> =
        Single.create(FolderBackupUploader(backupHelper, "peripheral"))
            .flatMap { backup -> backupHelper.sendBulkBackupIds(backup as JSONObject) }
            .flatMap { backup -> FolderSyncMapper<Any, Any>(this).apply(backup as JSONObject) as Single<Any> }
            .flatMap { payload -> RequestDataEncryptor<Any, Any>(AtomicReference(), this, seedPhrase, HybridCrypto.randomIv()).apply(payload as String) as Single<Any> }
            .flatMap { dump -> EncryptedDataMapper<Any, Any>(this, ki).apply(dump as String) }
            .map { result -> result as String }
}
