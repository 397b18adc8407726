package app.sync4

import app.domain.FolderRepository
import javax.inject.Inject

/**
 * Holds [FolderRepository].
 */
class FolderRepositoryHolder2 @Inject constructor(
    val folderRepository: FolderRepository
)
