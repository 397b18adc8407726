/*
 * Observes timerElapsed on the main thread. List indices are used as adapter positions, and a row
 * without a bound view holder returns null and is skipped.
 */
package recent

import app.images.ItemListAdapter
import app.images.ListItem

// Refreshes the TOTP view of every visible login row on each timer tick.
class HolderRefresher(val fragment: RecentFragment) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        // Ticks always post true, so a false value does nothing.
        if (value as Boolean){
            for ((index, item) in fragment.recentAdapter.differ.currentList.withIndex()){
                when(item){
                    is ListItem.LoginItem -> {
                        fragment.binding?.recentList?.findViewHolderForAdapterPosition(index)?.let {
                            (it as ItemListAdapter.ItemViewHolder).refreshTotp()
                        }
                    }
                    else -> {}
                }
            }
        }
    }
}
