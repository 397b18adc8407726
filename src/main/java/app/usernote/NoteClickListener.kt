package app.usernote

import android.view.View
import android.widget.Toast
import folder.select.BaseSelectFolderFragment
import app.items.ItemDetailsBottomSheet
import java.time.Instant
import kotlin.jvm.internal.Ref
import app.common.AppLogger
import app.core.util.LogTags as TagUtils

/**
 * One listener serves two screens. kind 0 expects owner to be a UserNoteFragment and any other
 * kind expects an AddUserTwofaFragment, so a mismatched pair throws ClassCastException on click.
 */
class NoteClickListener(
    val owner: BaseSelectFolderFragment,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = owner as UserNoteFragment
                val user = fragment.selectedNote?.user
                // With no selected note or no user on it, the click does nothing.
                if (user != null) {
                    val viewModel = fragment.userNoteViewModel
                    // Delete is only offered when the note's folder can be modified. Otherwise
                    // only a toast shows.
                    if (viewModel.belrivelManager.canModify(user.folderItem)) {
                        // Archived notes send a different event string to the sheet.
                        val event = if (user.isArchived) "EVENT_DELETE_ARCHIVED" else "EVENT_DELETE_ITEM"
                        val dialog = ItemDetailsBottomSheet.ArgsFactory.newInstance(
                            fragment.getString(2131952291), fragment.getString(2131952359), event, "", 41, null, "",
                            2131230949, 2131230978, fragment.getString(2131951876), 2131230963,
                            fragment.getString(2131952048), 2131230925, user, null, user.isArchived
                        )
                        // The fragment gets the sheet's outcome in onResult, which dismisses the
                        // screen unless the result is "ERROR".
                        dialog.resultCallback = fragment
                        // Shows the delete confirmation without checking saved state
                        fragment.childFragmentManager.beginTransaction().add(dialog, "DialogFragment").commitAllowingStateLoss()
                    } else {
                        Toast.makeText(fragment.requireContext(), 2131951663, Toast.LENGTH_LONG).show()
                    }
                }
            }
        }
    }
}
