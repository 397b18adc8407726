/*
 * Does no work in performFiltering, which returns empty results, and on publish passes the query
 * text to ItemListAdapter.filterItems.
 */
package app.images

import android.widget.Filter

class ItemFilter(private val allItemsListAdapter: ItemListAdapter) : Filter() {

    override fun performFiltering(itemName: CharSequence?): FilterResults {
        return FilterResults()
    }

    override fun publishResults(itemName: CharSequence?, filterResults: FilterResults?) {
        allItemsListAdapter.filterItems(itemName.toString())
    }
}
