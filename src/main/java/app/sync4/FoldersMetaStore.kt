/*
 * A mapping step that keeps the folder JSON's meta object in the shared reference, storing null
 * when it is absent. It then continues with a Single running FolderBackupUploader for "cloud".
 */
package app.sync4

import app.backup.FolderBackupUploader
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import org.json.JSONObject
import java.util.concurrent.atomic.AtomicReference

class FoldersMetaStore(val metaRef: AtomicReference<JSONObject>, val service: CloudBackupManager) : Function<Any, Any> {
    override fun apply(foldersObject: Any): Any {

        metaRef.set((foldersObject as JSONObject).optJSONObject("meta"))
        return Single.create(FolderBackupUploader(service.backupHelper, "cloud"))
    }
}
