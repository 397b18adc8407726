package app.itemlist

import android.view.View
import androidx.fragment.app.Fragment
import app.avatar.LinkAccountFragment

/**
 * Branch (kind != 0) of the R8-merged class ListChangeHandler serving LinkAccountFragment; the
 * binding's linkAccountEmpty and linkIcon exist in no version, and the LinkAccountFragment fills its
 * list itself, as first committed.
 */
public class LinkAccountListChangeHandler(
    private val kind: Int,
    private val fragment: Fragment,
) : (List<*>) -> Unit {
    override fun invoke(value: List<*>) {
        when (kind) {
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
