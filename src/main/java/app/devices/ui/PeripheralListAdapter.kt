/*
 * Shows ItemRecord rows in a RecyclerView through a public AsyncListDiffer, which callers feed
 * directly with differ.submitList. The diff callback matches rows by uuid and rebinds one when any
 * displayed field changes. Binding turns each record's fields into the row: isShared picks the
 * type icon, isTrashed shows or hides the trash marker, previewUrl picks the OS icon, parentId
 * sets the colour dot, thumbnailUrl fills the text and modifiedAt fills the time. Taps go to a
 * PeripheralClickListener built from the item and its holder.
 */
package app.devices.ui

import android.graphics.Color
import android.graphics.PorterDuff
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import co.valrifen.android.R
import app.ui.layouts.PeripheralItemBinding
import app.model.ItemRecord
import app.devices2.PairingView

class PeripheralListAdapter(
    private val devicesListener: PairingView
) : RecyclerView.Adapter<PeripheralListAdapter.PeripheralViewHolder>() {

    val differ: AsyncListDiffer<ItemRecord> = AsyncListDiffer(this, PeripheralDiffCallback())

    class PeripheralViewHolder (
        val binding: PeripheralItemBinding,
        val devicesListener: PairingView,
    ) : RecyclerView.ViewHolder(binding.root)

    private class PeripheralDiffCallback : DiffUtil.ItemCallback<ItemRecord>() {
        override fun areContentsTheSame(
            oldItem: ItemRecord,
            newItem: ItemRecord,
        ): Boolean {
            // Every field shown in the row is compared, so a change to any of them rebinds the row.
            return oldItem.thumbnailUrl == newItem.thumbnailUrl &&
                oldItem.isShared == newItem.isShared &&
                oldItem.isTrashed == newItem.isTrashed &&
                oldItem.previewUrl == newItem.previewUrl &&
                oldItem.parentId == newItem.parentId &&
                oldItem.modifiedAt == newItem.modifiedAt
        }
        // Identity is the uuid, so a record whose fields change keeps its row and is only rebound.
        override fun areItemsTheSame(
            oldItem: ItemRecord,
            newItem: ItemRecord,
        ): Boolean {
            return oldItem.uuid == newItem.uuid
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PeripheralViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val itemView = layoutInflater.inflate(R.layout.peripheral_item, parent, false)
        val binding = PeripheralItemBinding.bind(itemView)
        return PeripheralViewHolder(binding, devicesListener)
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: PeripheralViewHolder, position: Int) {
        val item = differ.currentList[position]
        val binding = holder.binding
        val context = binding.root.context
        // Both branches set the view explicitly, so a reused holder never keeps the previous
        // record's icon or visibility.
        if (item.isShared) {
            binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.people))
        } else {
            binding.typeIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_person))
        }
        if (item.isTrashed) {
            binding.trashedIcon.visibility = View.VISIBLE
        } else {
            binding.trashedIcon.visibility = View.GONE
        }
        binding.root.setOnClickListener(PeripheralClickListener(item, holder))
        // The checks run in order and the first match wins. "Mac OS" must match the whole string,
        // ignoring case. "Windows" and "Linux" only need to appear somewhere, but case must match,
        // so "windows 11" falls through to generic_os. Every branch uses the same background.
        if (item.previewUrl.equals("Mac OS", true)) {
            binding.osIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.mac_os))
            binding.osBackground.background = ContextCompat.getDrawable(context, R.drawable.mac_os_background)
        } else if (item.previewUrl.contains("Windows", false)) {
            binding.osIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.windows_os))
            binding.osBackground.background = ContextCompat.getDrawable(context, R.drawable.mac_os_background)
        } else if (item.previewUrl.contains("Linux", false)) {
            binding.osIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.linux))
            binding.osBackground.background = ContextCompat.getDrawable(context, R.drawable.mac_os_background)
        } else {
            binding.osIcon.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.generic_os))
            binding.osBackground.background = ContextCompat.getDrawable(context, R.drawable.mac_os_background)
        }

        val colorDrawable = ContextCompat.getDrawable(context, R.drawable.current_dot)
        // parentId must be a colour string that Color.parseColor accepts, such as "#FF8800";
        // anything else throws IllegalArgumentException. The !! throws if the dot drawable cannot
        // be loaded. SRC_IN keeps the dot's shape and replaces its colour with the tint.
        DrawableCompat.setTint(colorDrawable!!, Color.parseColor(item.parentId))
        DrawableCompat.setTintMode(colorDrawable, PorterDuff.Mode.SRC_IN)
        binding.colorDot.setImageDrawable(colorDrawable)
        binding.thumbnailText.text = item.thumbnailUrl
        // modifiedAt is read as epoch milliseconds. Times within the last week show as an
        // abbreviated relative phrase plus the time of day, and older ones show as an absolute
        // date, with nothing finer than seconds.
        binding.timeText.text = DateUtils.getRelativeDateTimeString(
            context,
            item.modifiedAt, DateUtils.SECOND_IN_MILLIS, DateUtils.WEEK_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_RELATIVE
        )
    }
}
