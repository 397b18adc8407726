/*
 * An RxJava mapping step that stores the incoming File in the shared reference, so a later step
 * can read it. It then switches to a Single that runs BackupKeySupplier.
 */
package app.sync4

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.sync.internal.BackupKeySupplier
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class BackupFileSelector(val fileRef: AtomicReference<File>, val service: CloudBackupManager) : Function<Any, Any> {
    override fun apply(file: Any): Any {
        fileRef.set(file as File)
        return Single.create(BackupKeySupplier(service))
    }
}
