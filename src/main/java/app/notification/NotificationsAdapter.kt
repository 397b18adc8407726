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
        val context = holder.itemView.context
        holder.title.text = if (request) context.getString(R.string.notification_request, item.ownerUuid)
            else LOG_TITLES[item.parentUuid]?.let { context.getString(it) } ?: item.parentUuid
        // A PIN change's log item keeps the new PIN's length.
        holder.subtitle.text = if (item.parentUuid == "pincode_changed") context.getString(R.string.notification_pin_length, item.label) else item.label
        holder.status.text = item.path
        val pending = request && item.isDeleted
        holder.allow.visibility = if (pending) View.VISIBLE else View.GONE
        holder.decline.visibility = if (pending) View.VISIBLE else View.GONE
        holder.allow.setOnClickListener { fragment.processNotificationButtonClick(item, true) }
        holder.decline.setOnClickListener { fragment.processNotificationButtonClick(item, false) }
    }

    companion object {
        /** The titles of the vault's log items, by their type. */
        private val LOG_TITLES = mapOf(
            "myki_account_created" to R.string.notification_account_created,
            "pincode_changed" to R.string.pin_changed,
            "device_connected" to R.string.notification_device_connected,
            "device_disconnected" to R.string.notification_device_disconnected,
            "joined_company" to R.string.notification_joined_company,
        )
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.notification_title)
        val subtitle: TextView = view.findViewById(R.id.notification_subtitle)
        val status: TextView = view.findViewById(R.id.notification_status)
        val allow: Button = view.findViewById(R.id.notification_allow)
        val decline: Button = view.findViewById(R.id.notification_decline)
    }
}
