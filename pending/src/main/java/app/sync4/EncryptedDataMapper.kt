package app.sync4

import app.backup3.BackupUserTask

class EncryptedDataMapper<T, R>(private val backupBundle: PeripheralBackupUseCase, private val authKi: String) : fb.e_2<String, ob.a_2<*>> {

    override fun apply(encryptedData: String): ob.a_2<*> {
        val backupHelper = backupBundle.backupHelper
        // Each encrypted payload becomes one BackupUserTask bound to the same authKi.
        val backupUserTask = BackupUserTask(backupHelper, authKi, encryptedData)
        return ob.a_2(backupUserTask)
    }
}
