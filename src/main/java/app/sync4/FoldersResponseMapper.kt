/*
 * A mapping step that wraps the received folders JSON in a Single running FolderPayloadTask with
 * the argument 2.
 */
package app.sync4

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.backup.FolderPayloadTask
import org.json.JSONObject

class FoldersResponseMapper(val service: CloudBackupManager) : Function<Any, Any> {

    override fun apply(foldersObject: Any): Any {

        return Single.create(FolderPayloadTask(foldersObject as JSONObject, 2))
    }
}
