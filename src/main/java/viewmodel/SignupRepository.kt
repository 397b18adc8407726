package viewmodel

import app.sync.FetchSharedFoldersUseCase
import app.sync.MissingFolderRequester
import io.reactivex.rxjava3.core.Single

/** The sign-up's folder step: asks the server for the account's shared folders and stores them. */
class SignupRepository(
    val missingFolderRequester: MissingFolderRequester,
    val fetchSharedFoldersUseCase: FetchSharedFoldersUseCase,
) {
    fun requestFolders(): Single<String> =
        missingFolderRequester.requestMissingFolders(emptyArray(), true)
            .flatMap { fetchSharedFoldersUseCase.parseSharedFolders(it) }
}
