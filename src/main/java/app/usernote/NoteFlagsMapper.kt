package app.usernote

import kotlin.jvm.internal.Ref
import app.model.UserLink

class NoteFlagsMapper<T, R>(
    val viewModel: UserNoteViewModel,
    val canEditRef: Ref.BooleanRef,
    val canDeleteRef: Ref.BooleanRef
) : fb.e_2<UserLink, cb.m_2<UserLink>> {
    /**
     * Both flags come from the same canModify check. A note without a user passes a null folder.
     */
    override fun apply(note: UserLink): cb.m_2<UserLink> {
        val folder = note.user?.folderItem
        val canEdit = viewModel.belrivelManager.canModify(folder)
        canEditRef.element = canEdit
        val canDelete = viewModel.belrivelManager.canModify(folder)
        canDeleteRef.element = canDelete
        return cb.m_2.d(note)
    }
}
