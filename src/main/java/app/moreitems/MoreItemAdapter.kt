/*
 * Shows MoreItem rows in a RecyclerView, with AsyncListDiffer working out list changes off the
 * main thread. submitList keeps the full list in items and shows it. filterItems then submits the
 * part of items that matches a query, so it finds nothing until submitList has run. Binding and
 * counting read differ.currentList, never items.
 */
package app.moreitems

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.layouts.MoreItemBinding

class MoreItemAdapter(
    val moreItemClickListener: MoreItemClickListener
) : RecyclerView.Adapter<MoreItemViewHolder>(), Filterable{
    class DiffCallback : DiffUtil.ItemCallback<MoreItem>() {
        /**
         * MoreItem is a plain class, so hashCode is per instance: rows match only when the same
         * object reappears in the new list.
         */
        override fun areItemsTheSame(oldItem: MoreItem, newItem: MoreItem): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: MoreItem, newItem: MoreItem): Boolean {
            // Contents are compared by itemId alone, so changes to title, subtitle or icon on a
            // matched row don't trigger a rebind.
            return oldItem.itemId == newItem.itemId
        }
    }

    val differ = AsyncListDiffer(this, DiffCallback())
    var items: List<MoreItem> = listOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MoreItemViewHolder =
        MoreItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).let { binding ->
            MoreItemViewHolder(binding.root, binding, moreItemClickListener)
        }

    override fun onBindViewHolder(holder: MoreItemViewHolder, position: Int) {
        val item = differ.currentList[position]

        // The listener is set again on each bind and captures this row's itemId.
        holder.binding.root.setOnClickListener { holder.moreItemClickListener.onMoreClick(item.itemId) }
        holder.binding.icon.setImageDrawable(item.icon)
        holder.binding.title.text = item.title
        holder.binding.subtitle.text = item.subtitle
    }

    /**
     * Counts the shown list, which after filterItems may be shorter than items.
     */
    override fun getItemCount() = differ.currentList.size

    /** The full list; filterItems narrows it. */
    fun submitList(list: List<MoreItem>) {
        items = list
        differ.submitList(list)
    }

    fun filterItems(query: String) {
        // An empty query shows every item. Otherwise matching is a case-insensitive substring test
        // on title or subtitle, e.g. "set" matches the title "Settings".
        differ.submitList(if (query.isNotEmpty()) items.filter { it.title.contains(query, ignoreCase = true) || it.subtitle.contains(query, ignoreCase = true) } else items)
        itemCount
    }

    override fun getFilter(): Filter = MoreItemFilter(this)
}
