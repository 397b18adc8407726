/*
 * Lists FolderModel rows through an AsyncListDiffer and filters them by title. The sheet submits
 * the full list once, and each search query runs FolderFilter, which builds a matching sublist on
 * a worker thread and hands it back to the differ. getItemCount and binding read
 * differ.currentList, not initialList. query holds the selected folder's UUID and decides which
 * row's radio is checked.
 */
package app.folders

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.layouts.FolderItemBinding
import app.model.FolderItem
import java.io.Serializable
import java.util.Locale

/**
 * A [RecyclerView.Adapter] that takes list of [FolderModel]
 */
class FoldersAdapter(
    private val folderClickListener: OnFolderClickListener,
    private val initialList: MutableList<FolderModel>,
    private val query: String?
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Owns the displayed list; submitList diffs the old list against the new one in the
     * background, then updates the adapter.
     */
    val differ =
        AsyncListDiffer<FolderModel>(this, FolderDiffCallback())

    class FolderModel(val folder: FolderItem?, val itemCount: Int) : Serializable

    class FolderViewHolder(
        val binding: FolderItemBinding,
        val folderClickListener: OnFolderClickListener
    ) :
        RecyclerView.ViewHolder(binding.root)

    class FolderDiffCallback : DiffUtil.ItemCallback<FolderModel>() {
        /**
         * FolderModel does not override hashCode, so this compares identity-based hash codes, and
         * rebuilt models for the same folder count as different items.
         */
        override fun areItemsTheSame(oldItem: FolderModel, newItem: FolderModel) =
            oldItem.hashCode() == newItem.hashCode()

        /**
         * Compares folder UUIDs ignoring case; two models with null folders have equal contents.
         */
        override fun areContentsTheSame(oldItem: FolderModel, newItem: FolderModel) =
            oldItem.folder?.getFolderUuid().equals(newItem.folder?.getFolderUuid(), true)
    }

    interface OnFolderClickListener {
        fun onFolderSelected(folder: FolderModel)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = FolderItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return FolderViewHolder(binding, folderClickListener)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val genericViewHolder = holder as FolderViewHolder
        // Filtered lists may contain null entries; those rows are left unbound
        val folderModel = differ.currentList[position] ?: return
        val folder = folderModel.folder
        // The match ignores case, so a row whose UUID differs from query only in letter case is
        // still checked.
        val isSelected = folder?.getFolderUuid().equals(query, true)
        // itemCount 1 gives "(1 item)", 0 gives "(0 items)" and 3 gives "(3 items)".
        val count =
            if (folderModel.itemCount == 1) "(1 item)"
            else "(${folderModel.itemCount} items)"

        with(genericViewHolder.binding) {
            tvFolderName.text = folder?.getTitle()
            tvFolderDesc.text = folder?.getNote()
            radioSelection.isChecked = isSelected
            tvItemCount.text = count

            val folderRowClickListener =
                FolderRowClickListener(genericViewHolder, folderModel)
            root.setOnClickListener(folderRowClickListener)
            genericViewHolder.binding.radioSelection.setOnClickListener(
                FolderRadioClickListener(genericViewHolder, folderModel)
            )
        }
    }

    override fun getItemCount() = differ.currentList.size

    inner class FolderFilter : Filter() {
        override fun performFiltering(charSequence: CharSequence): FilterResults {
            val results = FilterResults()
            // An empty query restores initialList itself, not a copy, so every model comes back,
            // including those with a null folder.
            if (charSequence.isEmpty()) {
                results.values = initialList
                results.count = initialList.size
                return results
            }
            val charString = charSequence.toString().lowercase(Locale.ROOT)
            val filterList: MutableList<FolderModel> = ArrayList()
            initialList.forEach {
                // Models with a null folder or null title are dropped; the query "Rec" arrives as
                // "rec" and keeps a folder titled "Receipts".
                if (it.folder != null && it.folder.getTitle()?.lowercase(Locale.ROOT)
                        ?.contains(charString) == true
                ) {
                    filterList.add(it)
                }
            }
            results.values = filterList
            results.count = filterList.size
            return results
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
            val filteredList = filterResults.values as List<FolderModel?>
            // Runs on the main thread; the differ replaces currentList once its diff completes.
            differ.submitList(filteredList)
        }
    }

    override fun getFilter(): Filter {
        return FolderFilter()
    }
}
