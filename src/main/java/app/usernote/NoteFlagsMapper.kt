/*
 * Middle step of the note load: it reads the note's folder, stores whether that folder may be
 * modified into both refs, and passes the note on unchanged. It runs before NoteFlagsConsumer
 * reads those refs.
 */
package app.usernote

import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import kotlin.jvm.internal.Ref
import app.model.UserLink

class NoteFlagsMapper<T, R>(
    val viewModel: UserNoteViewModel,
    val canEditRef: Ref.BooleanRef,
    val canDeleteRef: Ref.BooleanRef
) : Function<UserLink, Single<UserLink>> {
    override fun apply(note: UserLink): Single<UserLink> {
        val folder = note.user?.folderItem
        val canEdit = viewModel.casbinManager.canModify(folder)
        canEditRef.element = canEdit
        val canDelete = viewModel.casbinManager.canModify(folder)
        canDeleteRef.element = canDelete
        return Single.just(note)
    }
}
