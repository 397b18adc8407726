/*
 * Holds the injected preferences and note use case that NotesFragment.refreshList reads, plus the
 * notes LiveData that NotesLiveDataUpdater writes.
 */
package app.usernote

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.UserLink
import app.preferences.UserPreferences
import app.sync4.NoteRepositoryBinder
import javax.inject.Inject

class NotesViewModel @Inject constructor(
        val preferencesManager: UserPreferences,
        val fetchUserNotesUseCase: NoteRepositoryBinder
) : ViewModel() {
    val notes = MutableLiveData<List<UserLink>?>()
}
