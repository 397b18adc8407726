package app.itemlist

import android.view.View
import androidx.fragment.app.Fragment

/**
 * Kind 0 expects an ItemListFragment; a mismatch throws ClassCastException. (The LinkAccountFragment
 * kind waits in pending as LinkAccountListChangeHandler: the built sheet fills its list itself.)
 */
public class ListChangeHandler(
    private val kind: Int,
    private val fragment: Fragment,
) : (List<*>) -> Unit {
    override fun invoke(value: List<*>) {
        when (kind) {
            0 -> (fragment as ItemListFragment).view?.post(ResultCountUpdater(fragment, ArrayList(value)))
        }
    }
}
