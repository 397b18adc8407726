package app.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.model.BaseRecord
import co.valrifen.android.R

/** The rows of the notifications screen; a pending item request shows its allow and decline buttons. */
class NotificationsAdapter(private val fragment: NotificationsFragment) : RecyclerView.Adapter<NotificationsAdapter.Holder>() {

    private var items: List<BaseRecord> = emptyList()

    fun submit(list: List<BaseRecord>) {
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.notification_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        val request = NotificationsFragment.accountTypeOf(item) != 0
        holder.title.text = if (request) holder.itemView.context.getString(R.string.notification_request, item.ownerUuid) else item.parentUuid
        holder.subtitle.text = item.label
        holder.status.text = item.path
        val pending = request && item.isDeleted
        holder.allow.visibility = if (pending) View.VISIBLE else View.GONE
        holder.decline.visibility = if (pending) View.VISIBLE else View.GONE
        holder.allow.setOnClickListener { fragment.processNotificationButtonClick(item, true) }
        holder.decline.setOnClickListener { fragment.processNotificationButtonClick(item, false) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notification_title)
        val subtitle: TextView = view.findViewById(R.id.notification_subtitle)
        val status: TextView = view.findViewById(R.id.notification_status)
        val allow: Button = view.findViewById(R.id.notification_allow)
        val decline: Button = view.findViewById(R.id.notification_decline)
    }
}
