/*
 * Reacts to LiveData values for fragments chosen by kind. Kind 0 runs on each TOTP tick: when the
 * value is true, it walks the adapter's current list and asks every bound LoginItem row to refresh
 * its code. Any other kind passes a query string to an ItemListFragment's adapter without the flag
 * that filterItems takes.
 */
package app.sync.jwt

import androidx.recyclerview.widget.RecyclerView
import app.images.ItemListAdapter
import app.images.ListItem
import base.BaseFragment
import app.itemlist.ItemListFragment

class SearchCallback(
    val owner: BaseFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val shouldRefresh = p1 as Boolean
                // A false value leaves every row untouched.
                if (shouldRefresh) {
                    val searchFragment = owner as SearchFragment
                    val listView: RecyclerView? = searchFragment.binding?.list
                    val currentList = searchFragment.itemsAdapter.currentList
                    val size = currentList.size
                    for (pos in 0 until size) {
                        val listItem = currentList[pos]
                        if (listItem is ListItem.LoginItem) {
                            // Only rows that currently have a view holder are refreshed;
                            // off-screen positions return null and are skipped, as is everything
                            // when binding is null.
                            val itemView: RecyclerView.ViewHolder? = listView?.findViewHolderForAdapterPosition(pos)
                            if (itemView != null) {
                                (itemView as ItemListAdapter.ItemViewHolder).refreshTotp()
                            }
                        }
                    }
                }
            }
            else -> {
                val query = p1 as String
                (owner as ItemListFragment).adapter?.filterItems(query, false)
            }
        }
        return Unit
    }
}
