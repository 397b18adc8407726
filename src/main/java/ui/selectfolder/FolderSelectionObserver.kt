/*
 * Selection observer that does nothing when an item's state changes.
 */
package ui.selectfolder

import androidx.recyclerview.selection.SelectionTracker

class FolderSelectionObserver : SelectionTracker.SelectionObserver<String>() {
    override fun onItemStateChanged(key: String, isSelected: Boolean) {
    }
}
