package app.sync4

import app.backup3.BackupUserTask
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

class EncryptedDataMapper<T, R>(private val backupBundle: PeripheralBackupUseCase, private val authKi: String) : Function<String, Single<*>> {

    override fun apply(encryptedData: String): Single<*> {
        val backupHelper = backupBundle.backupHelper
        // Each encrypted payload becomes one BackupUserTask bound to the same authKi.
        val backupUserTask = BackupUserTask(backupHelper, authKi, encryptedData)
        return Single.create(backupUserTask)
    }
}
