package app.usernote

import app.backup.NotesDao
import app.di2.AppComponent
import app.repository.NoteRepository
import app.selection.ItemSelectionViewModel
import app.selection.SelectionComponent
import app.sync4.NoteRepositoryBinder

/** The note list's subcomponent: its view model over the app graph, beside the selection's. */
class NotesComponent(appComponent: AppComponent) : SelectionComponent(appComponent) {

    fun inject(fragment: NotesFragment) {
        val belrivelManager = (appComponent as app.di2.AppComponentImpl).syncComponent.belrivelManager
        fragment.viewModelFactory = factory(
            ItemSelectionViewModel::class.java to { ItemSelectionViewModel(belrivelManager) },
            NotesViewModel::class.java to {
                NotesViewModel(appComponent.apiClient(), NoteRepositoryBinder(NoteRepository(NotesDao(appComponent.realmConfiguration()))))
            },
        )
    }
}

fun AppComponent.plus(module: NotesFragment.NotesModule): NotesComponent = NotesComponent(this)
