package app.backup

import app.backup3.ExportFileTask
import app.sync4.CloudBackupManager
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.json.JSONObject

/**
 * The cloud backup's file: the encrypted backup, under its id and with the vault's meta, is written
 * to Downloads/examplevault/cloud (ExportFileTask), which emits the file.
 */
class BackupPayloadBuilder(val manager: CloudBackupManager, val backupId: String, val metadata: JSONObject) : Function<Any, Single<Any>> {
    override fun apply(encrypted: Any): Single<Any> =
        Single.create(ExportFileTask(manager.backupHelper, backupId, encrypted as String, metadata))
}
