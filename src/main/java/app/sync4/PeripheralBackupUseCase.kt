package app.sync4

import app.model.ItemRecord
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import app.backup.FolderPayloadTask
import app.backup3.BackupUserTask
import app.backup3.VaultBackup
import org.json.JSONObject
import javax.inject.Inject

/**
 * The continuous backup to the paired extensions (peripherals): each one gets the vault's payload
 * again (VaultExporter), and its uid is emitted once the payload went out.
 */
class PeripheralBackupUseCase @Inject constructor(private val vaultExporter: VaultExporter, private val backupHelper: VaultBackup) {

    /**
     * The backup to a paired extension whose code was scanned: the backup (folders encrypted with
     * their own keys) is encrypted with the extension's seed phrase key and handed to the server
     * under the extension's ki (backupUser); "success" or "failed" is emitted.
     */
    fun execute(seedPhrase: String, ki: String): Single<String> =
        Single.fromCallable { backupHelper.exportFolders() }
            .flatMap { folders -> backupHelper.processFolders(folders) }
            .flatMap { backup -> backupHelper.sendBulkBackupIds(backup as JSONObject) }
            .flatMap { backup -> Single.create(FolderPayloadTask(backup as JSONObject, 2)) }
            .flatMap { payload -> VaultBackup.createEncryptedRequest(payload as String, seedPhrase, null) }
            .flatMap { dump -> Single.create(BackupUserTask(backupHelper, ki, dump as String)) }
            .map { result -> result as String }


    fun backup(peripherals: List<ItemRecord>): Observable<String> = Observable.fromIterable(peripherals).map { peripheral ->
        val payload = vaultExporter.buildSyncPayload(0L).put("peripheral", peripheral.uuid)
        vaultExporter.socket.send(payload, "sync")
        peripheral.uuid
    }
}
