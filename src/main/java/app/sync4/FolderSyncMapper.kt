package app.sync4

import app.backup.FolderPayloadTask
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import org.json.JSONObject

class FolderSyncMapper<T, R>(private val backupBundle: PeripheralBackupUseCase) : Function<JSONObject, Single<*>> {

    override fun apply(foldersObject: JSONObject): Single<*> {
        // Wraps the folders JSON in a task with the fixed argument 2.
        val folderUpdateTask = FolderPayloadTask(foldersObject, 2)
        return Single.create(folderUpdateTask)
    }
}
