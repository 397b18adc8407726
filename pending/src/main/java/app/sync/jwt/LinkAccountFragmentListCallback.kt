package app.sync.jwt

import androidx.fragment.app.Fragment
import app.avatar.LinkAccountFragment

/**
 * Branch (kind != 0) of the R8-merged class ListCallback serving LinkAccountFragment; rejoins
 * ListCallback when that screen builds.
 */
class LinkAccountFragmentListCallback(
    val kind: Int,
    val fragment: Fragment
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            else -> {
                val query = p1 as String
                (fragment as LinkAccountFragment).linkAccountAdapter
                    .filterAccounts(query)
            }
        }
        return Unit
    }
}
