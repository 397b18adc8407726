/*
 * RecyclerView adapter for vault rows, whose shown rows live in an AsyncListDiffer rather than in
 * items. The items property is the full source list. filterItems searches it, sorts the matches by
 * title and submits them to the differ, so only filtered rows ever show and an empty query shows
 * none. Each row's ListItem subclass gives its view type, which picks its icon and how the
 * subtitle is drawn. Type 1 rows build a TOTP generator on bind, and refreshTotp fills in and
 * colours the code. Taps go to the ItemClickListener2 passed in.
 */
package app.images

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.core.util.LogTags
import app.images.ListItem.CodeItem
import app.images.ListItem.FolderItem
import app.images.ListItem.HeaderItem
import app.images.ListItem.LoginItem
import app.images.ListItem.SecureNoteItem
import app.images.ListItem.WebsiteItem
import co.valrifen.android.R
import app.ui.layouts.ItemBinding
import evaluator.StrengthEvaluator
import app.common.AppLogger
import app.common.ImageLoader
import app.common.TextHelpers
import otp.TotpGenerator
import timer.CodeTimer

class ItemListAdapter(
    private val imageLoader: ImageLoader,
    private val listItemClickListener: ItemClickListener2
) : RecyclerView.Adapter<ItemListAdapter.ItemViewHolder>(), Filterable {

    /**
     * The differ diffs each submitted list against the current one with ItemDiffCallback and holds
     * the shown list. getItemCount, getItemViewType and onBindViewHolder all read from it.
     */
    val differ = AsyncListDiffer(this, ItemDiffCallback())
    /**
     * Holds the full, unfiltered rows that filterItems searches; assigning it does not by itself
     * change what is on screen.
     */
    var items: List<ListItem> = emptyList()

    /** The rows on screen. */
    val currentList: List<ListItem> get() = differ.currentList

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * View types are HeaderItem 0, LoginItem 1, CodeItem 2, FolderItem 3, WebsiteItem 4 and
     * SecureNoteItem 5, and the when is exhaustive because ListItem is sealed. onCreateViewHolder
     * stores this number in the holder, and binding switches on it.
     */
    override fun getItemViewType(position: Int): Int {
        val item = differ.currentList[position]
        return when (item) {
            is HeaderItem -> 0
            is LoginItem -> 1
            is CodeItem -> 2
            is FolderItem -> 3
            is WebsiteItem -> 4
            is SecureNoteItem -> 5
        }
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val listItem = differ.currentList[position]
        val binding = holder.binding
        binding.title.text = listItem.title
        binding.badge.visibility = if (listItem.visible) View.VISIBLE else View.GONE
        val subtitle = listItem.subtitle
        val itemSubtitle = binding.subtitle
        // Type 2 shows a masked card number and types other than 1 show the subtitle as is. For
        // type 1 the subtitle is the TOTP input, the generator is built on every bind, and
        // the text comes from refreshTotp.
        if (holder.viewType == 2) {
            itemSubtitle.text = TextHelpers.maskCardNumber(subtitle, true)
        } else if (holder.viewType != 1) {
            itemSubtitle.text = subtitle
        } else if (holder.viewType == 1) {
            // A new CodeTimer is kept on the holder because refreshTotp reads countdown to pick
            // the text colour.
            val countdown = CodeTimer(0)
            holder.countdown = countdown
            holder.totpGenerator = TotpGenerator(subtitle, countdown)
            holder.refreshTotp()
        }
        val itemIcon = binding.icon
        // Types 1 to 5 get a fixed drawable. Header rows (type 0) instead post an
        // ImageLoadRunnable to the icon view, so the image load runs later from the view's message
        // queue.
        when (holder.viewType) {
            1 -> itemIcon.setImageResource(R.drawable.ic_my_details)
            2 -> itemIcon.setImageResource(R.drawable.ic_my_cards)
            3 -> itemIcon.setImageResource(R.drawable.ic_my_folders)
            4 -> itemIcon.setImageResource(R.drawable.ic_my_items)
            5 -> itemIcon.setImageResource(R.drawable.ic_my_notes)
            else -> itemIcon.post(ImageLoadRunnable(holder, listItem))
        }
        // A new listener is set on every bind, so a tap reports the item now in this recycled row.
        binding.root.setOnClickListener(ItemClickListener(holder, listItem))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return ItemViewHolder(
            ItemBinding.inflate(layoutInflater, parent, false),
            viewType,
            imageLoader,
            listItemClickListener,
        )
    }

    /**
     * Keeps the binding and its view type. For type 1 rows it also keeps the TOTP generator and
     * timer set in onBindViewHolder; for other types both stay null.
     */
    class ItemViewHolder(
        @JvmField
        val binding: ItemBinding,
        val viewType: Int,
        @JvmField
        val imageLoader: ImageLoader,
        val listItemClickListener: ItemClickListener2,
    ) : RecyclerView.ViewHolder(binding.root) {
        /** The row's click listener, as ItemClickListener reads it. */
        @JvmField
        val listener: ItemClickListener2 = listItemClickListener

        var totpGenerator: TotpGenerator? = null
        var countdown: CodeTimer? = null
        /**
         * Colours the subtitle by the StrengthEvaluator score of countdown, using the error colour
         * at 25 or more, then writes the generator's current code. If generation throws, an error
         * text and the error colour replace it, and the error is logged only when the score is 0.
         * With no generator, only the colour changes.
         */
        fun refreshTotp() {
            val score = StrengthEvaluator.evaluate(countdown)
            val subtitleText = binding.subtitle
            subtitleText.setTextColor(binding.root.resources.getColor(if (score >= 25) R.color.colorError else R.color.textColorSecondary, null))
            val totpGenerator = this.totpGenerator
            if (totpGenerator != null) {
                try {
                    subtitleText.text = totpGenerator.generateCode()
                } catch (e: Exception) {
                    subtitleText.text = binding.root.resources.getText(R.string.verification_code_error)
                    subtitleText.setTextColor(binding.root.resources.getColor(R.color.colorError, null))
                    if (score == 0) {
                        AppLogger.logError("${LogTags.tagFor(this)}::update2faItem error", e)
                    }
                }
            }
        }
    }

    /**
     * Rows count as the same item when their names match, so names should be unique per row.
     * Contents are judged equal by hashCode alone.
     */
    class ItemDiffCallback : DiffUtil.ItemCallback<ListItem>() {
        override fun areItemsTheSame(itemOld: ListItem, itemNew: ListItem): Boolean {
            return itemOld.name == itemNew.name
        }
        override fun areContentsTheSame(itemOld: ListItem, itemNew: ListItem): Boolean {
            return itemOld.hashCode() == itemNew.hashCode()
        }
    }

    /**
     * An empty pattern clears the list rather than showing everything. Otherwise a
     * case-insensitive match in any search term or the title is enough, and so is a match in the
     * subtitle for types other than LoginItem and CodeItem. Example: "mail" matches a WebsiteItem
     * titled "Email", but not a LoginItem whose only "mail" is in its subtitle.
     */
    fun filterItems(pattern: String) {
        val updatedList: List<ListItem>
        if (pattern.isEmpty()) {
            updatedList = emptyList()
        } else {
            val filtered = ArrayList<ListItem>()
            for (item in this.items) {
                var match = false
                val length = item.searchTerms.size
                var i = 0
                // Stops at the first search term that contains the pattern.
                while (true) {
                    if (i >= length) {
                        break
                    }
                    if (item.searchTerms[i].contains(pattern, true)) {
                        match = true
                        break
                    }
                    i++
                }
                // Subtitles of login and code items are not searched
                if (match || item.title.contains(pattern, true) || (item.subtitle.contains(pattern, true) && item !is LoginItem && item !is CodeItem)) {
                    filtered.add(item)
                }
            }
            // distinct drops rows that are equal by equals, then NameComparator sorts the rest by
            // lowercase title.
            updatedList = filtered.distinct().sortedWith(NameComparator())
        }
        // The diff runs in the background, so the shown list changes only once the differ
        // finishes.
        differ.submitList(updatedList)
        itemCount
    }

    /**
     * Each call returns a new ItemFilter bound to this adapter.
     */
    override fun getFilter(): Filter {
        return ItemFilter(this)
    }
}
