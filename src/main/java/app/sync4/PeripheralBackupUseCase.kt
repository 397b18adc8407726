package app.sync4

import app.backup.FolderBackupUploader
import io.reactivex.rxjava3.core.Single
import app.backup.FolderPayloadTask
import app.backup3.BackupUserTask
import app.backup3.VaultBackup
import org.json.JSONObject
import javax.inject.Inject

/**
 * The backup to a paired extension (peripheral), from its scanned code or, after a change, for each
 * stored one (PeripheralLoader2's continuous backup).
 */
class PeripheralBackupUseCase @Inject constructor(private val backupHelper: VaultBackup) {

    /**
     * The backup to a paired extension whose code was scanned: the backup (folders encrypted with
     * their own keys) is encrypted with the extension's seed phrase key and handed to the server
     * under the extension's ki (backupUser); "success" or "failed" is emitted.
     */
    fun execute(seedPhrase: String, ki: String): Single<String> =
        Single.fromCallable { backupHelper.exportFolders() }
            .flatMap { Single.create(FolderBackupUploader(backupHelper, "peripheral")) }
            .flatMap { backup -> backupHelper.sendBulkBackupIds(backup as JSONObject) }
            .flatMap { backup -> Single.create(FolderPayloadTask(backup as JSONObject, 2)) }
            .flatMap { payload -> VaultBackup.createEncryptedRequest(payload as String, seedPhrase, null) }
            .flatMap { dump -> Single.create(BackupUserTask(backupHelper, ki, dump as String)) }
            .map { result -> result as String }
}
