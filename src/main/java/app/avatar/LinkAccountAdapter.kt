/*
 * Shows a searchable list of Workspace rows in a RecyclerView. The full list lives in items, and
 * filterAccounts narrows it by a case-insensitive substring match. The result goes to an
 * AsyncListDiffer, whose currentList drives both getItemCount and onBindViewHolder. A Filter from
 * getFilter ends in filterAccounts through publishResults, so search input reaches the same path.
 * Tapping a row hands its Workspace to the listener.
 */
package app.avatar

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.core.view.isVisible
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.avatar.LinkAccountFragment.LinkAccountListener
import app.common.ImageLoader
import app.model.Workspace
import app.ui.layouts.AccountItemBinding
import co.valrifen.android.R

class LinkAccountAdapter(
    private val linkAccountListener: LinkAccountListener,
    private val imageLoader: ImageLoader
) : RecyclerView.Adapter<LinkAccountAdapter.ViewHolder>(), Filterable {

    /**
     * Full, unfiltered list. Assigning it does not refresh the rows; filterAccounts must run
     * afterwards, as the fragment does with an empty query.
     */
    var items = mutableListOf<Workspace>()

    /**
     * Diffs each submitted list against the shown one on a background thread, then posts the row
     * changes to this adapter.
     */
    private val differ = AsyncListDiffer(this, DiffCallback())

    class DiffCallback : DiffUtil.ItemCallback<Workspace>() {
        override fun areItemsTheSame(oldItem: Workspace, newItem: Workspace): Boolean {
            // Rows are matched by equal hashCode values.
            return oldItem.hashCode() == newItem.hashCode()
        }

        override fun areContentsTheSame(oldItem: Workspace, newItem: Workspace): Boolean {
            // Rows with the same rawUuid count as unchanged and are not rebound, even if their
            // other fields differ.
            return oldItem.rawUuid == newItem.rawUuid
        }
    }

    /**
     * Counts the list the differ last applied, not items, so the filtered view sets the size.
     */
    override fun getItemCount(): Int = differ.currentList.count()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val account = differ.currentList[position]
        holder.binding.run {
            accountName.text = account.accountName
            nickname.text = account.username
            // Avatar setup is deferred to the view's message queue
            avatar.post { setupAvatar(holder, account) }
            account.account?.let {
                if (it.folderItem?.pinned == false) {
                    linkedIndicator.visibility = View.VISIBLE
                }
            }
            // The click reports the Workspace bound at this position, and each rebind replaces the
            // listener.
            root.setOnClickListener { linkAccountListener.onAccountSelected(account) }
            // This assignment decides the final state. If account or folderItem is null, or pinned
            // is false, the indicator is shown; only pinned == true hides it.
            linkedIndicator.isVisible = account.account?.folderItem?.pinned != true
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView =
            LayoutInflater.from(parent.context).inflate(R.layout.account_item, parent, false)
        val binding = AccountItemBinding.bind(itemView)
        return ViewHolder(binding, linkAccountListener, imageLoader)
    }

    /** The login's icon, its own letter image as the fallback. */
    private fun setupAvatar(holder: ViewHolder, account: Workspace) {
        holder.imageLoader.displayImageWithFallback(holder.binding.avatar, account.baseName, account.rawUuid)
    }

    class ViewHolder(
        val binding: AccountItemBinding,
        val linkAccountListener: LinkAccountListener,
        val imageLoader: ImageLoader
    ) : RecyclerView.ViewHolder(binding.root)

    /**
     * With an empty query, items is submitted as it is. Otherwise the rows whose account nickname,
     * username or accountName contains the query, ignoring case, are kept in order. For example,
     * "ann" keeps a username "Joanna".
     */
    fun filterAccounts(query: String) {
        val filteredItems = if (query.isNotEmpty()) {
            mutableListOf<Workspace>().apply {
                items.forEach {
                    if (it.account?.nickname?.contains(query, ignoreCase = true) == true ||
                        it.username.contains(query, ignoreCase = true) ||
                        it.accountName.contains(query, ignoreCase = true)
                    ) {
                        add(it)
                    }
                }
            }.toList()
        } else {
            // AsyncListDiffer ignores a list that is the same instance as its current one.
            // Changing items in place and filtering again with "" does not redraw.
            items
        }

        differ.submitList(filteredItems)
        itemCount
    }

    override fun getFilter(): Filter {
        return LinkAccountFilter(this)
    }

    /**
     * performFiltering does no work. The filtering happens in publishResults, which runs on the
     * main thread and calls filterAccounts with the constraint text.
     */
    inner class LinkAccountFilter(private val linkAccountAdapter: LinkAccountAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults = FilterResults()

        override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
            linkAccountAdapter.filterAccounts(constraint.toString())
        }
    }
}
