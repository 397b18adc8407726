/*
 * Gives the selection library the adapter position and the title key of a folder row.
 */
package ui.selectfolder

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup

class FolderItemDetails(val viewHolder: SelectFolderBsAdapter.SelectFolderBsViewHolder) :
    ItemDetailsLookup.ItemDetails<String>() {
    override fun getPosition(): Int {
        return viewHolder.bindingAdapterPosition
    }

    override fun getSelectionKey(): String? {
        return viewHolder.title
    }

    /**
     * Returning true makes a touch anywhere on the row count as a selection tap.
     */
    override fun inSelectionHotspot(e: MotionEvent): Boolean {
        return true
    }
}
