package app.itemlist

import Wb.w_2
import android.view.View
import androidx.fragment.app.j_2
import app.avatar.LinkAccountFragment

/**
 * Kind 0 expects an ItemListFragment and any other kind a LinkAccountFragment; a mismatch throws
 * ClassCastException.
 */
public class ListChangeHandler(
    private val kind: Int,
    private val fragment: j_2,
) : (List<*>) -> Unit {
    override fun invoke(value: List<*>) {
        when (kind) {
            0 -> (fragment as ItemListFragment).post(ItemsUpdater(fragment, w_2.e0(value)))
            else -> (fragment as LinkAccountFragment).run {
                linkAccountAdapter.differ.submitList(value)
                linkAccountAdapter.items = value
                // The empty-state view and the link icon always take opposite visibilities.
                binding?.linkAccountEmpty?.visibility =
                        if (value.isEmpty()) View.VISIBLE else View.GONE
                binding?.linkIcon?.visibility = if (value.isNotEmpty()) View.VISIBLE else View.GONE
            }
        }
    }
}
