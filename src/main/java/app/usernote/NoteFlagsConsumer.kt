/*
 * Final step of the note load: it publishes the loaded note into the view model's LiveData, then
 * publishes the edit and delete flags that NoteFlagsMapper wrote into the shared refs.
 */
package app.usernote

import io.reactivex.rxjava3.functions.Consumer
import kotlin.jvm.internal.Ref
import app.model.UserLink

class NoteFlagsConsumer<T>(
    val viewModel: UserNoteViewModel,
    val canEditRef: Ref.BooleanRef,
    val canDeleteRef: Ref.BooleanRef
) : Consumer<UserLink> {
    override fun accept(note: UserLink) {
        viewModel.userNote.setValue(note)
        viewModel.canEdit.setValue(canEditRef.element)
        viewModel.canDelete.setValue(canDeleteRef.element)
    }
}
