package ui.selectfolder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.widget.RecyclerView
import app.model.FolderItem
import co.valrifen.android.R
import folder.select.archived
import folder.select.name

/**
 * The folder rows of [SelectFolderBottomSheet]: one radio row per folder, keyed by the folder's
 * uuid; folders that may not take a new item (flagged archived) show disabled.
 */
class SelectFolderBsAdapter : RecyclerView.Adapter<SelectFolderBsAdapter.SelectFolderBsViewHolder>() {
    /** Every folder the sheet was opened with; [items] is the part the search leaves. */
    var allFolders: List<FolderItem> = emptyList()
    var items: List<FolderItem> = emptyList()
    lateinit var tracker: SelectionTracker<String>

    fun setFolders(list: List<FolderItem>) {
        allFolders = list
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectFolderBsViewHolder =
        SelectFolderBsViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.select_folder_item, parent, false))

    override fun onBindViewHolder(holder: SelectFolderBsViewHolder, position: Int) {
        val folder = items[position]
        holder.title = folder.uuid
        holder.name.text = folder.name
        holder.radio.isChecked = ::tracker.isInitialized && tracker.isSelected(folder.uuid)
        holder.itemView.isEnabled = !folder.archived
        holder.name.isEnabled = !folder.archived
    }

    class SelectFolderBsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /** The folder uuid of the bound row (its selection key). */
        var title: String? = null
        val name: TextView = view.findViewById<TextView>(R.id.select_folder_name)!!
        val radio: RadioButton = view.findViewById<RadioButton>(R.id.select_folder_radio)!!
    }

    /** Keeps the folders whose name contains the (lower-case) query. */
    class FolderFilter(private val adapter: SelectFolderBsAdapter) : Filter() {
        override fun performFiltering(constraint: CharSequence?): FilterResults {
            val query = constraint?.toString().orEmpty()
            val kept = adapter.allFolders.filter { it.name.lowercase().contains(query) }
            return FilterResults().apply { values = kept; count = kept.size }
        }

        @Suppress("UNCHECKED_CAST")
        override fun publishResults(constraint: CharSequence?, results: FilterResults) {
            adapter.items = results.values as List<FolderItem>
            adapter.notifyDataSetChanged()
        }
    }
}
