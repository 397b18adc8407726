package app.sync4

import app.sync.internal.BackupKeySupplier
import functions.Function2
import operators.ApiResult
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class BackupFileSelector(val fileRef: AtomicReference<File>, val service: CloudBackupManager) : Function2 {
    /**
     * Stores the chosen file for later steps, then continues with the backup key supplier.
     */
    override fun apply(file: Any): Any {
        fileRef.set(file as File)
        return ApiResult(BackupKeySupplier(service))
    }
}
