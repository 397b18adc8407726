package app.sync.jwt

import app.itemlist.ItemListFragment
import base.BaseFragment

/**
 * Branch (kind != 0) of the R8-merged class SearchCallback serving ItemListFragment; rejoins
 * SearchCallback when that screen builds.
 */
class ItemListFragmentSearchCallback(
    val owner: BaseFragment,
    val kind: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> {
                val query = p1 as String
                (owner as ItemListFragment).adapter?.filterItems(query, false)
            }
        }
        return Unit
    }
}
