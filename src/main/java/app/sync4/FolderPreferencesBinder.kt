package app.sync4

import app.accounts.FolderLookup
import app.model.FolderItem
import app.preferences.UserPreferences
import io.reactivex.rxjava3.core.Single
import repository.FolderRepository
import javax.inject.Inject

/**
 * Injectable holder exposing UserPreferences and FolderRepository as dependencies.
 */
class FolderPreferencesBinder @Inject constructor(@JvmField val preferencesManager: UserPreferences, @JvmField val folderRepository: FolderRepository) {

    /** The folder chosen last for new items, as FolderLookup reads it. */
    fun getSelectedFolder(): Single<FolderItem> = Single.create(FolderLookup(this)).map { it as FolderItem }
}
