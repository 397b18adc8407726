package app.sync4

import app.backup.FolderPayloadTask
import functions.Function2
import operators.ApiResult
import org.json.JSONObject

class FoldersResponseMapper(val service: CloudBackupManager) : Function2 {

    override fun apply(foldersObject: Any): Any {

        // Wraps the folders response JSON in a FolderPayloadTask for the next step.
        return ApiResult(FolderPayloadTask(foldersObject as JSONObject, 2))
    }
}
