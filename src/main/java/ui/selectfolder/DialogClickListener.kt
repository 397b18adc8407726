/*
 * Serves clicks for two screens, chosen by kind. Kind 0 treats owner as a SelectFolderBottomSheet
 * and either reports the selected folder to its listener or shows an error toast. Any other kind
 * treats owner as a ChangePinFragment and may dispatch action 3 to its view model. Each branch
 * casts owner, so it must be of the type that kind implies.
 */
package ui.selectfolder

import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.recyclerview.selection.Selection
import app.pin.ChangePinFragment
import app.model.FolderItem
import co.valrifen.android.R

class DialogClickListener(
    val kind: Int,
    val owner: Fragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                // SelectFolderBottomSheet: hand the selected folder to the listener
                val sheet = owner as SelectFolderBottomSheet
                val tracker = sheet.selectionTracker
                val selection: Selection<String> = tracker.selection

                // The sheet gives the adapter the same tracker, so the second hasSelection check
                // below sees the same state.
                if (selection.size() > 0 && tracker.hasSelection()) {
                    var selectedFolder: FolderItem? = null
                    val adapter = sheet.selectFolderBsAdapter
                    val selectionTracker = adapter.tracker
                    if (selectionTracker.hasSelection()) {
                        // Single selection makes the first key the only one. It is matched by
                        // uuid, and an unmatched key leaves the folder null.
                        val projectId: String = selectionTracker.selection.iterator().next()
                        selectedFolder = adapter.items.stream()
                            .filter { it.uuid == projectId }
                            .findFirst()
                            .orElse(null)
                    }
                    sheet.listener?.onFolderSelected(selectedFolder)
                } else {
                    Toast.makeText(
                        sheet.requireContext(),
                        sheet.getString(R.string.error_folder_not_selected),
                        Toast.LENGTH_LONG
                    ).show()
                }
            }

            else -> {
                // ChangePinFragment
                val fr = owner as ChangePinFragment
                // A missing binding or progress bar counts as 0, so action 3 is dispatched until
                // progress reaches progressStep * 1000.
                val currentProgress = (fr.binding?.progressBar?.progress)?.toInt() ?: 0
                if (currentProgress < (fr.progressStep * 1000)) {
                    fr.viewModel.dispatch(3)
                }
            }
        }
    }
}
