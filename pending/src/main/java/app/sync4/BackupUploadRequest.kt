package app.sync4

import io.reactivex.rxjava3.functions.Function

import app.creditcard.edit.ResultHandler
import app.folders2.UploadErrorHandler
import operators.FlatMappedObservable
import operators.MappedObservable
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File
import java.util.concurrent.atomic.AtomicReference

/**
 * serviceHolder and fileHolder must be set before apply, since both are cast without checks.
 */
class BackupUploadRequest : Function {
    var serviceHolder: Any? = null
    var fileHolder: Any? = null

    override fun apply(jwt: Any): Any {

        val token = jwt as String
        val service = serviceHolder as CloudBackupManager
        val file = (fileHolder as AtomicReference<File>).get()
        // The file is sent as the multipart field "backup" with a generic binary content type,
        // together with the token.
        val part = MultipartBody.Part.createFormData(
            "backup",
            file.name,
            file.asRequestBody("application/octet-stream".toMediaType())
        )
        val call = service.backupHelper.api.uploadBackup(token, part)
        return MappedObservable(
            FlatMappedObservable(call, ResultHandler(service.backupHelper, 3)),
            UploadErrorHandler(service.backupHelper)
        )
    }
}
