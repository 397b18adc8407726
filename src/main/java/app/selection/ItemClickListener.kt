/*
 * Click listener for a list row that forwards a plain tap to the adapter's handleItemClick with
 * doDeleteAction false, which routes it to the listener's onItemSelect.
 */
package app.selection

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.selrovel.core.data.local.database.entities.UserAccount
import app.model.UserItem
import kotlin.jvm.internal.Ref

class ItemClickListener(
    private val userItem: Ref.ObjectRef<UserItem?>,
    private val adapter: ItemsAdapter<*, *>,
    private val viewHolder: RecyclerView.ViewHolder,
    private val user: Ref.ObjectRef<UserAccount?>
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The Ref holders are read at tap time, so a row whose holder type set no item ignores the
        // tap.
        val userItem = userItem.element
        if (userItem != null) {
            this.adapter.handleItemClick(
                userItem, false, this.viewHolder, this.user.element
            )
        }
    }
}
