/*
 * Runs on the fragment's view thread after a new account list arrives. It hands the list to the
 * adapter and reapplies the query argument as a filter. It then sets the title to a single-result
 * label or a formatted count, and swaps the loading layout for the content.
 */
package app.itemlist

import android.view.View
import com.selrovel.core.data.local.database.entities.UserAccount
import java.util.Locale

public class ResultCountUpdater(
    private val owner: ItemListFragment,
    private val items: ArrayList<*>,
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        val adapter = owner.adapter
        // The cast is unchecked, so elements of another type fail only when the adapter uses them.
        adapter?.items = items as ArrayList<UserAccount>
        adapter?.filterItems(owner.arguments?.getString("co.valrifen.android.query") ?: "", true)
        // Single-result label, otherwise the result-count format
        owner.binding?.titleView?.text = if (items.size
                        == 1
        ) owner.getString(2131952220) else String.format(
                Locale.getDefault(),
                owner.getString(2131951857),
                items.size,
        )
        owner.binding?.loadingLayout?.visibility = View.GONE
        owner.binding?.contentLayout?.visibility = View.VISIBLE
    }
}
