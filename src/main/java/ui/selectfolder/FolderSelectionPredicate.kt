/*
 * Allows only one selected folder and refuses any change to an archived folder's state.
 */
package ui.selectfolder

import androidx.recyclerview.selection.SelectionTracker
import folder.select.archived

class FolderSelectionPredicate(val sheet: SelectFolderBottomSheet) :
    SelectionTracker.SelectionPredicate<String>() {
    /**
     * Looks up the key by uuid. nextState is ignored, so an archived folder can be neither
     * selected nor deselected.
     */
    override fun canSetStateForKey(key: String, nextState: Boolean): Boolean {
        val folders = sheet.selectFolderBsAdapter.items
        for (f in folders) {
            if (key == f.uuid) {
                return !f.archived
            }
        }
        // Keys that match no item are allowed.
        return true
    }

    override fun canSetStateAtPosition(position: Int, nextState: Boolean): Boolean {
        return true
    }

    override fun canSelectMultiple(): Boolean {
        return false
    }
}
