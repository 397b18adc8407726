package viewmodel

import app.sync.FetchSharedFoldersUseCase
import app.sync.MissingFolderRequester
import io.reactivex.rxjava3.core.Single
import org.json.JSONObject
import profile.ProfileJsonParser

/**
 * The sign-up's folder step: asks the server for the account's folders and stores them, after the
 * profiles that come with them (each folder's owner must be stored first).
 */
class SignupRepository(
    val missingFolderRequester: MissingFolderRequester,
    val fetchSharedFoldersUseCase: FetchSharedFoldersUseCase,
) {
    fun requestFolders(): Single<String> =
        missingFolderRequester.requestMissingFolders(emptyArray(), true)
            .doOnSuccess(::saveProfiles)
            .flatMap { fetchSharedFoldersUseCase.parseSharedFolders(it) }

    private fun saveProfiles(response: String) {
        val profiles = runCatching { JSONObject(response).optJSONArray("profiles") }.getOrNull() ?: return
        val parser = ProfileJsonParser(fetchSharedFoldersUseCase.profileRepository)
        for (i in 0 until profiles.length()) parser.store.save(parser.parse(profiles.getJSONObject(i)))
    }
}
