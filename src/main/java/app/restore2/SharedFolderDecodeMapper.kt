/*
 * Turns the verification response string into a Single that runs SharedFolderDecoder. It reads the
 * folders holder when apply runs, so FolderVerifyMapper must already have filled it earlier in the
 * chain.
 */
package app.restore2

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function

import app.model.OperationScope
import kotlin.jvm.internal.Ref
import org.json.JSONArray

class SharedFolderDecodeMapper<T : Any, R : Any>(
    private val service: RestoreService,
    private val foldersHolder: Ref.ObjectRef<JSONArray>,
    private val folders: ArrayList<OperationScope>,
    private val timestamps: HashMap<String, String>,
) : Function<T, R> {
    override fun apply(t: T): R {
        val data = t as String
        val folderData = foldersHolder.element
        return Single.create(
            SharedFolderDecoder(data, timestamps, folders, service, folderData)
        ) as R
    }
}
