/*
 * Shows folder records in a RecyclerView whose list is held by an AsyncListDiffer, which diffs
 * each submitted list and notifies this adapter. Binding fills a row's badge, title, subtitle and
 * switch, and gives the switch a FolderSwitchListener. That listener writes selectedFolderId and
 * forwards the choice to uiHandler.
 */
package app.folder

import app.folder.FolderSelectionHandler as PeerSyncRequester
import app.valrifen.model.RecordDetails
import app.ui.layouts.FolderRowBinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

class FolderAdapter(val uiHandler: PeerSyncRequester) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  val differ = AsyncListDiffer<RecordDetails>(this, FolderDiffCallback())

  override fun getItemCount(): Int = differ.currentList.size

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder, position: Int
  ) {
    val folderHolder: FolderViewHolder = holder as FolderViewHolder
    val item = differ.currentList[position]

    // The badge shows for archived rows, hides for enabled rows that are not archived, and shows
    // for all others. For example, archived and enabled gives visible.
    when {
      item.archived -> folderHolder.binding.badge.visibility = View.VISIBLE
      item.enabled -> folderHolder.binding.badge.visibility = View.GONE
      else -> folderHolder.binding.badge.visibility = View.VISIBLE
    }

    folderHolder.binding.title.text = item.name
    folderHolder.binding.subtitle.text = item.description
    // Only the row whose folder UUID equals the stored selection shows as checked, so at most one
    // switch is on after a bind.
    val checked = selectedFolderId == item.sharedFolder.folderUuid
    folderHolder.binding.sharedSwitch.isChecked = checked

    // The listener keeps the position from this bind, so it reports that index even if the list
    // changes later.
    folderHolder.binding.sharedSwitch.setOnClickListener(
        FolderSwitchListener(this, item, position)
    )
  }

  override fun onCreateViewHolder(
    parent: ViewGroup, viewType: Int
  ): RecyclerView.ViewHolder {

    return FolderViewHolder(
        FolderRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    )
  }

  var selectedFolderId: String = ""

  class FolderDiffCallback : DiffUtil.ItemCallback<RecordDetails>() {

    override fun areContentsTheSame(
      oldItem: RecordDetails,
      newItem: RecordDetails
    ): Boolean {
      // Contents count as equal when the hash codes match, so whether a row redraws depends on how
      // RecordDetails computes hashCode.
      return oldItem.hashCode() == newItem.hashCode()
    }

    override fun areItemsTheSame(
      oldItem: RecordDetails,
      newItem: RecordDetails
    ): Boolean {
      // Rows with the same uuid are treated as one item, so a reordered list animates as moves.
      return oldItem.uuid == newItem.uuid
    }
  }

  inner class FolderViewHolder(val binding: FolderRowBinding) : RecyclerView.ViewHolder(
      binding.root
  )

}
