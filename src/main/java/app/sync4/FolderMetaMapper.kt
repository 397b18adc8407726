package app.sync4

import io.reactivex.rxjava3.functions.Function
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

class FolderMetaMapper<T, R>(private val metaHolder: AtomicReference<JSONObject>, private val backupHelperHolder: BackupHelperHolder) : Function<JSONObject, Any> {

    override fun apply(foldersObject: JSONObject): Any {
        val meta = foldersObject.optJSONObject("meta")
        // This stores "meta", or null when the key is missing, before the bulk backup ids are
        // sent.
        metaHolder.set(meta)
        return backupHelperHolder.backupHelper.sendBulkBackupIds(foldersObject)
    }
}
