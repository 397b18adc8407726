/*
 * Click listener that, for kind 0, passes the bound AccountItem to the view holder's
 * AccountSelectListener; for any other kind a click does nothing.
 */
package addaccount2

import android.os.Bundle
import android.view.View

@Suppress("NAME_SHADOWING", "REDUNDANT_ELSE_IN_WHEN")
class AccountClickListener(
    private val target: Any,
    private val value: Any,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when(this.kind) {
            0  -> {
                val viewHolder = target as AddAccountsAdapter.AccountViewHolder
                val item = this.value as AccountItem
                viewHolder.listener.onItemClick(item)
            }
        }
    }
}
