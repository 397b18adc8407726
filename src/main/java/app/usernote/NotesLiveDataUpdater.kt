/*
 * Posts a copy of each fetched note list into the view model's notes LiveData.
 */
package app.usernote

import io.reactivex.functions.Consumer
import app.model.UserLink

class NotesLiveDataUpdater(private val vm: NotesViewModel
) : Consumer<List<UserLink>> {
    override fun accept(notes: List<UserLink>) {
        vm.notes.value = notes.toList()
    }
}
