/*
 * Long-press counterpart of ItemClickListener: it forwards the row's item to handleItemClick with
 * doDeleteAction true, which routes it to the listener's onItemToggle.
 */
package app.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selrovel.core.data.local.database.entities.UserAccount
import app.model.UserItem

class ItemLongClickListener(
    private val userItem: kotlin.jvm.internal.Ref.ObjectRef<UserItem?>,
    private val adapter: ItemsAdapter<*, *>,
    private val viewHolder: RecyclerView.ViewHolder,
    private val user: kotlin.jvm.internal.Ref.ObjectRef<UserAccount?>
) : View.OnLongClickListener {

    override fun onLongClick(v: View): Boolean {
        val userItem = userItem.element
        if (userItem != null) {
            this.adapter.handleItemClick(
                userItem, true, this.viewHolder, this.user.element
            )
        }
        // Returns true even when no item is set, so the long press always counts as handled and no
        // click follows it.
        return true
    }
}
