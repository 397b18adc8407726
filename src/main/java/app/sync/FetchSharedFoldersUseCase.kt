/*
 * Turns a shared-folders JSON response into saved folders and users, and emits an empty string
 * when it is done. Each folder object from the response goes through one FolderMembersMapper on
 * parallel rails. The results are gathered into a list and handed to OperationCallback type 0,
 * which saves everything and posts a device event. The profiles and cached operation scopes are
 * loaded here, before the stream starts, and the mapper reads them.
 */
package app.sync

import org.greenrobot.eventbus.EventBus
import app.common.AppLogger
import app.core.util.LogTags
import app.domain.OperationScopeRepository
import app.repository.ProfileRepository
import app.repository.UserRepository
import com.selrovel.core.data.local.MapRequestFolderData
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject

class FetchSharedFoldersUseCase @Inject constructor(
    val userRepository: UserRepository,
    val profileRepository: ProfileRepository,
    val operationScopeRepository: OperationScopeRepository,
    val eventBus: EventBus
) {

    fun parseSharedFolders(response: String): Single<String> {
        AppLogger.i("${LogTags.tag(this)}::execute")
        // A parse failure, or a status other than success (compared ignoring case), yields no
        // folders. The chain still runs and saves an empty list.
        val jsonFolderObjects = try {
            val json = JSONObject(response)
            if (json.optString("status").equals("success", true)) {
                val foldersJsonArray = json.optJSONArray("sharedFolders") ?: JSONArray()
                (0 until foldersJsonArray.length()).map { index -> foldersJsonArray.getJSONObject(index) }
            } else {
                listOf<JSONObject>()
            }
        } catch (e: JSONException) {
            AppLogger.e("${LogTags.tag(this)}::getFolderObjects JSONException", e)
            listOf<JSONObject>()
        }
        val folders = Flowable.fromIterable(jsonFolderObjects)
        val profiles = profileRepository.findAll()
        val cachedFolders = LinkedHashMap(operationScopeRepository.getAllOperationScopes().associateBy { it.uuid })
        val availableProcessors = Runtime.getRuntime().availableProcessors()
        // One mapper instance serves every rail, so apply runs on several computation threads at
        // once. sequential() merges the rails without keeping response order. An exception thrown
        // by the mapper fails the whole Single, so nothing is saved.
        val mapper = FolderMembersMapper(this, profiles, cachedFolders)
        @Suppress("UNCHECKED_CAST")
        return folders
            .parallel(availableProcessors)
            .runOn(Schedulers.computation())
            .map(mapper)
            .sequential()
            .toList()
            .flatMap(OperationCallback(this, 0) as Function<List<MapRequestFolderData>, Single<String>>)
    }
}
