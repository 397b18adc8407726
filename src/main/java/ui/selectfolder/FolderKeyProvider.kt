/*
 * Maps positions to folder uuids and back for the selection tracker. It reads adapter.items on
 * each call, so the result follows the adapter's current list.
 */
package ui.selectfolder

import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.widget.RecyclerView

class FolderKeyProvider(val adapter: SelectFolderBsAdapter) :
    ItemKeyProvider<String>(ItemKeyProvider.SCOPE_CACHED) {
    /**
     * A position outside items throws from items.get.
     */
    override fun getKey(position: Int): String {
        return adapter.items.get(position).uuid
    }

    /**
     * Linear scan over items; a key not in the list yields RecyclerView.NO_POSITION.
     */
    override fun getPosition(key: String): Int {
        val items = adapter.items
        for (i in items.indices) {
            if (items[i].uuid == key) {
                return i
            }
        }
        return RecyclerView.NO_POSITION
    }
}
