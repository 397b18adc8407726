/*
 * Shows UserLink notes in a RecyclerView on top of ItemsAdapter, which provides the items, the
 * differ, currentItems and selectedUuids used here. Binding a row fills its title, divider,
 * archive and folder icons, then paints it as selected or not. filterItems narrows the full items
 * list and hands the result to the differ, so the shown list and items can differ.
 */
package app.usernote

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.recyclerview.widget.RecyclerView
import co.valrifen.android.R
import databinding.NoteItemBinding
import app.model.UserLink
import app.selection.ItemsAdapter

class NotesAdapter(itemsClickListener: ItemsAdapter.ItemClickListener, readOnly: Boolean) : ItemsAdapter<UserLink, RecyclerView.ViewHolder>(itemsClickListener, readOnly) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = NoteItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return NoteViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NoteViewHolder

        super.onBindViewHolder(holder, position)

        val note = currentItems()[position]

        // Only the last row hides its divider; with three items, only position 2 does.
        val isLastPosition = position == currentItems().size - 1
        val unselected = !selectedUuids.contains(note.itemUuid)

        with(holder.binding) {
            noteItemTitleTextView.text = note.noteName
            noteItemDivider.visibility = if (isLastPosition) View.INVISIBLE else View.VISIBLE
            // A note without a user skips this block, so both icons keep the visibility the
            // recycled view already had.
            note.user?.let {
                noteItemArchiveIv.visibility = if (it.hidden) View.VISIBLE else View.GONE
                val folderItem = it.folderItem
                // The folder icon shows only for an unpinned folder item; no folder item or a
                // pinned one hides it.
                noteItemFolderImageView.visibility = if (folderItem == null || folderItem.pinned) View.GONE else View.VISIBLE
            }
        }

        holder.applyArchiveState(unselected)
    }

    class NoteViewHolder(val binding: NoteItemBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * True (not selected) shows the file outline on dark; false (selected) shows a white check on
         * azure. A long press passes whether the row was selected before it (ItemsAdapter.handleItemClick).
         */
        fun applyArchiveState(unselected: Boolean) {
            with(binding.noteItemImageView) {
                val context = binding.root.context

                if (unselected) {
                    setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ic_file_outline))
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.dark))
                } else {
                    // The check drawable is tinted white with SRC_IN, so only its shape is drawn
                    // in white over the azure background.
                    val drawable = ContextCompat.getDrawable(context, R.drawable.ic_check_blue_bold)
                    drawable?.let {
                        DrawableCompat.setTint(it, ContextCompat.getColor(context, R.color.white))
                        DrawableCompat.setTintMode(it, PorterDuff.Mode.SRC_IN)
                    }
                    setImageDrawable(drawable)
                    itemView.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.azure))
                }
            }
        }
    }

    /**
     * Always matches case-insensitively against the user's nickname or the note name. It searches
     * items rather than the shown list, so one query never narrows the next. It returns the number
     * of rows now shown.
     */
    override fun filterItems(text: CharSequence, ignoreCase: Boolean): Int {
        val newList = items.filter {
            ((it.user?.nickname?.contains(text, true)) ?: false) || it.noteName.contains(text, true)
        }.toMutableList()

        differ.submitList(newList)

        return currentItems().size
    }
}
