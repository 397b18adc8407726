/*
 * Handles a button click for one of two owner fragments, chosen by kind. Kind 0 validates and
 * saves the note form of a UserNoteFragment through its UserNoteViewModel, and any other kind
 * opens a MasterPasswordFragment from a SecuritySettingsFragment. The owner is cast to the
 * fragment its kind expects, so a mismatched pair throws ClassCastException on click.
 */
package app.usernote

import android.view.View
import base.BaseFragment
import app.pinunlock.PinUnlockFragment as MasterPasswordFragment
import app.security.lock.SecuritySettingsFragment

class FormClickListener(
    val owner: BaseFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as UserNoteFragment
                val title = fragment.binding?.titleEditText?.text?.toString() ?: ""
                // When editing, the selected note, its user and that user's folder must all be
                // non-null, or the click does nothing; the name and description saved come from
                // the stored note, not from the edit fields.
                if (fragment.editing) {
                    val note = fragment.selectedNote
                    if (note != null) {
                        val viewModel = fragment.userNoteViewModel
                        val user = note.user
                        if (user != null) {
                            val folder = user.folderItem
                            if (folder != null) {
                                if (viewModel.casbinManager.canModify(folder)) {
                                    viewModel.saveUserNote(
                                        note, note.noteName, note.noteDescription, user.isArchived, folder
                                    )
                                } else {
                                    // A false canEdit makes UserNoteFragment show a toast and
                                    // disable both edit fields.
                                    viewModel.canEdit.setValue(false)
                                }
                            }
                        }
                    }
                } else if (title.length == 0) {
                    fragment.binding?.titleInputLayout?.error = fragment.getString(2131951932)
                } else {
                    val viewModel = fragment.userNoteViewModel
                    val note = fragment.selectedNote
                    val description = fragment.binding?.descriptionEditText?.text?.toString()
                    // A null selectedNote makes saveUserNote log NewNote=true and create a note;
                    // isShared is always false on this path.
                    viewModel.saveUserNote(note, title, description, false, fragment.selectedFolder)
                }
            }
            else -> {
                val screen = MasterPasswordFragment()
                (owner as SecuritySettingsFragment).navigateTo(screen, 0)
            }
        }
    }
}
