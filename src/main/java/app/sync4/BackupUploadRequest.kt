/*
 * A mapping step that takes a JWT string and returns the upload's result. It builds a multipart
 * part named backup from the file in fileHolder and sends it through the backup API. The response
 * is mapped with ResultHandler, and errors are passed to UploadErrorHandler.
 */
package app.sync4

import io.reactivex.rxjava3.functions.Function

import app.creditcard.edit.ResultHandler
import app.folders2.UploadErrorHandler
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File
import java.util.concurrent.atomic.AtomicReference

class BackupUploadRequest : Function<Any, Any> {
    /**
     * Must hold a CloudBackupManager before apply runs; null or any other type fails the cast.
     */
    var serviceHolder: Any? = null
    /**
     * Must hold an AtomicReference<File> whose file still exists when apply runs.
     */
    var fileHolder: Any? = null

    override fun apply(jwt: Any): Any {

        val token = jwt as String
        val service = serviceHolder as CloudBackupManager
        val file = (fileHolder as AtomicReference<File>).get()
        val part = MultipartBody.Part.createFormData(
            "backup",
            file.name,
            // read now: the call runs on OkHttp's thread, after ExportFileTask has deleted the file
            file.readBytes().toRequestBody("application/octet-stream".toMediaType())
        )
        val call = service.backupHelper.apiService.uploadBackup(token, part)
        return call.map(ResultHandler(service.backupHelper, 3))
            .doOnError(UploadErrorHandler(service.backupHelper))
    }
}
