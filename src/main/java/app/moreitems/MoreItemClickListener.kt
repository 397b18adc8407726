/*
 * Receives the itemId of a tapped row from MoreItemAdapter.
 */
package app.moreitems

interface MoreItemClickListener {
    fun onMoreClick(itemId: Int)
}
