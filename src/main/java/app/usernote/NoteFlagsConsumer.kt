package app.usernote

import kotlin.jvm.internal.Ref
import app.model.UserLink

class NoteFlagsConsumer<T>(
    val viewModel: UserNoteViewModel,
    val canEditRef: Ref.BooleanRef,
    val canDeleteRef: Ref.BooleanRef
) : fb.c_2<UserLink> {
    /**
     * The note is posted before the flags that NoteFlagsMapper wrote into the shared refs.
     */
    override fun accept(note: UserLink) {
        viewModel.userNote.j(note)
        viewModel.canEdit.j(canEditRef.element)
        viewModel.canDelete.j(canDeleteRef.element)
    }
}
