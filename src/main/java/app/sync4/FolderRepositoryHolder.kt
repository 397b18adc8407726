package app.sync4

import app.repository.FolderRepositoryImpl
import javax.inject.Inject

/**
 * Holds the injected folder repository so it can be passed as one dependency.
 */
class FolderRepositoryHolder @Inject constructor(folderRepositoryImpl: FolderRepositoryImpl) {
    @JvmField val folderRepository: FolderRepositoryImpl = folderRepositoryImpl
}
