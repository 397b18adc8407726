package app.sync

import app.common.TextHelpers
import app.domain.OperationScopeRepository
import app.network2.ApiService
import app.preferences.UserPreferences
import io.reactivex.rxjava3.core.Single
import okhttp3.FormBody
import org.json.JSONArray
import org.json.JSONObject

/**
 * Asks the server for the account's shared folders (event "requestMissingFolders", signed by this
 * device): the ones named, or every folder this device has no scope for yet, or all of them when
 * [all] is set. The answer is the server's JSON text, which FetchSharedFoldersUseCase parses.
 */
class MissingFolderRequester(
    val preferencesManager: UserPreferences,
    val operationScopeRepository: OperationScopeRepository,
    val apiService: ApiService,
) {
    fun requestMissingFolders(folderUuids: Array<String>, all: Boolean): Single<String> {
        val known = if (all) emptyList() else operationScopeRepository.getAllOperationScopes().map { it.uuid }
        val data = JSONObject()
            .put("folderUuids", JSONArray(folderUuids))
            .put("knownScopes", JSONArray(known))
        val jwt = TextHelpers.buildSignedToken(preferencesManager.deviceUuid, data, null, "requestMissingFolders")
        return apiService.postRequest(FormBody.Builder().add("jwt", jwt ?: "").build())
    }

    /** The same request under the name the pull (SyncDependencies' migration step) calls it. */
    fun execute(folderUuids: Array<String>, all: Boolean): Single<String> = requestMissingFolders(folderUuids, all)
}
