package app.sync4

import app.preferences.UserPreferences
import repository.FolderRepository
import javax.inject.Inject

/**
 * Injectable holder exposing UserPreferences and FolderRepository as dependencies.
 */
class FolderPreferencesBinder @Inject constructor(val preferencesManager: UserPreferences, val folderRepository: FolderRepository)
