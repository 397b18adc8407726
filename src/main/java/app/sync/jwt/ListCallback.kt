/*
 * Routes a LiveData value to a fragment: kind 0 replaces a SearchFragment's adapter items, and any
 * other kind filters a LinkAccountFragment's adapter by a query string.
 */
package app.sync.jwt

import androidx.fragment.app.Fragment
import app.avatar.LinkAccountFragment
import app.images.ListItem

class ListCallback(
    val kind: Int,
    val fragment: Fragment
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val list = p1 as List<ListItem>
                (fragment as SearchFragment).itemsAdapter.items = list
            }
            else -> {
                val query = p1 as String
                (fragment as LinkAccountFragment).linkAccountAdapter
                    .filterAccounts(query)
            }
        }

        // The return value is always Unit, so callers such as CallbackObserver ignore it.
        return Unit
    }

}
