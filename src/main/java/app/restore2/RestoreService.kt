/*
 * Holds the repositories, preferences and API used during restore and assembles the restore
 * pipeline. buildRestoreChain links a Base64 decode task with three mappers through nested
 * ApiRequest pairs. It passes a folders holder and a timestamp map between them as shared mutable
 * state.
 */
package app.restore2

import io.reactivex.rxjava3.core.Single

import app.async.operators.ApiRequest
import app.backup.Base64DecodeTask
import app.network2.SyncApi
import app.model.OperationScope
import app.preferences.UserPreferences
import app.repository.FolderRepository
import app.repository.ItemMetaDataRepository
import app.domain.OperationScopeRepository
import app.repository.UserRepository
import javax.inject.Inject
import kotlin.jvm.internal.Ref
import org.json.JSONArray

class RestoreService @Inject constructor(
    val preferencesManager: UserPreferences,
    val apiService: SyncApi,
    val folderRepository: FolderRepository,
    val operationScopeRepository: OperationScopeRepository,
    val itemMetaDataRepository: ItemMetaDataRepository,
    val userRepository: UserRepository,
    val profileRepository: app.repository.ProfileRepository,
) {

    fun buildRestoreChain(decryptedData: String, folders: ArrayList<OperationScope>): ApiRequest<*> {
        // Shared between the two folder mappers: FolderVerifyMapper writes the backup's folders
        // here, and SharedFolderDecodeMapper reads them afterwards.
        val foldersHolder = Ref.ObjectRef<JSONArray>()
        foldersHolder.element = JSONArray()
        val timestamps = HashMap<String, String>()

        val decodeTask = Base64DecodeTask(this, decryptedData)
        val decodeEmitter = Single.create(decodeTask)
        // The verify mapper also fills timestamps, which SharedFolderDecoder reads to set each
        // folder's lastUpdated. The folders list passed in receives the decoded OperationScope
        // items.
        val verifyReqBuilder = FolderVerifyMapper<Any, Any>(foldersHolder, this, timestamps)
        val verifyReq = ApiRequest(decodeEmitter, verifyReqBuilder)
        val collectFolders = SharedFolderDecodeMapper<Any, Any>(this, foldersHolder, folders, timestamps)
        val collectFoldersReq = ApiRequest(verifyReq, collectFolders)
        val restoreChain = UserRestoreMapper<Any, Any>(this)
        return ApiRequest(collectFoldersReq, restoreChain)
    }

}
