/*
 * Finds the folder row under a touch point for the selection tracker.
 */
package ui.selectfolder

import android.view.MotionEvent
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.widget.RecyclerView

class FolderTouchListener(val recyclerView: RecyclerView) : ItemDetailsLookup<String>() {
    override fun getItemDetails(e: MotionEvent): ItemDetailsLookup.ItemDetails<String>? {
        val view = recyclerView.findChildViewUnder(e.x, e.y)
        // Returns null when no child view lies under the point.
        return if (view != null) {
            // The cast throws unless every child holder is a SelectFolderBsViewHolder.
            val vh = recyclerView.getChildViewHolder(view) as SelectFolderBsAdapter.SelectFolderBsViewHolder
            vh?.let { FolderItemDetails(it) }
        } else {
            null
        }
    }
}
