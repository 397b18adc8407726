package app.sync4

import app.backup.FolderPayloadTask
import org.json.JSONObject

class FolderSyncMapper<T, R>(private val backupBundle: PeripheralBackupUseCase) : fb.e_2<JSONObject, ob.a_2<*>> {

    override fun apply(foldersObject: JSONObject): ob.a_2<*> {
        // Wraps the folders JSON in a task with the fixed argument 2.
        val folderUpdateTask = FolderPayloadTask(foldersObject, 2)
        return ob.a_2(folderUpdateTask)
    }
}
