/*
 * Shows Company identities in a RecyclerView on top of the shared ItemsAdapter, which owns items,
 * currentItems, differ and selectedUuids. onCreateViewHolder inflates one ItemIdentityBinding per
 * row. onBindViewHolder fills it from currentItems and shades rows by their selection state.
 * filterItems narrows the full items list and hands the result to differ, so the bound rows follow
 * the last submitted list.
 */
package app.identities

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.common.TextHelpers
import app.model.Company
import app.selection.ItemsAdapter
import app.ui.layouts.ItemIdentityBinding

import co.valrifen.android.R

import util.time.FlagResolver

class IdentitiesAdapter(
    itemsClickListener: ItemsAdapter.ItemClickListener,
    isShowAllDetail: Boolean
) : ItemsAdapter<Company, RecyclerView.ViewHolder>(itemsClickListener, isShowAllDetail)
{
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemIdentityBinding.inflate(inflater, parent, false)
        return IdentityViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        // Only IdentityViewHolder is ever created, so the cast holds; the base bind runs first.
        val identityViewHolder = holder as IdentityViewHolder
        super.onBindViewHolder(identityViewHolder, position)

        val identity = currentItems[position]
        // True when rawUuid is absent from selectedUuids; updateCheckedState then clears the
        // overlay, while a uuid in the set gets the overlay.
        val isSelected = !selectedUuids.contains(identity.rawUuid)

        with(identityViewHolder.binding) {
            val context = root.context

            val userItem = identity.userItem
            hiddenIcon.visibility = if (userItem.hidden) View.VISIBLE else View.GONE
            val folderItem = userItem.folderItem
            // The folder icon appears only for items in a folder that is not pinned.
            folderIcon.visibility =
                    if (folderItem != null && !folderItem.pinned) View.VISIBLE else View.GONE

            nickname.text = userItem.nickname
            // Website wins, then fax, else a placeholder string; for example, a blank website with
            // fax "555" shows "555".
            name.text =
                    when {
                        TextHelpers.isNotBlank(identity.website) -> identity.website
                        TextHelpers.isNotBlank(identity.fax) -> identity.fax
                        else -> context.getString(R.string.blank_credit_card_text)
                    }

            // A null country code and a FlagResolver result of 0 both fall back to the
            // not_selected_white drawable.
            val companyNameWithAmpersand =
                TextHelpers.getCountryCode(identity.companyNameWithAmpersand)
            if (companyNameWithAmpersand != null) {
                val resId = FlagResolver.resolve(context, companyNameWithAmpersand)
                if (resId != 0) {
                    avatar.setImageDrawable(
                        ContextCompat.getDrawable(context, resId)
                    )
                } else {
                    avatar.setImageDrawable(
                        ContextCompat.getDrawable(context, R.drawable.not_selected_white)
                    )
                }
            } else {
                avatar.setImageDrawable(
                    ContextCompat.getDrawable(context, R.drawable.not_selected_white)
                )
            }

            identityViewHolder.updateCheckedState(isSelected)
        }
    }

    /**
     * Always filters items, the unfiltered list, so a shorter query widens the result again. For
     * example, "ann" keeps nickname "Joanne" but keeps first name "Anna" only if its nickname
     * matches. The count returned is read from currentItems.
     */
    override fun filterItems(text: CharSequence, clearSelection: Boolean): Int
    {
        // Matches the nickname ignoring case, otherwise the first name case-sensitively
        val filteredList =
            items.filter { company ->
                val userItem = company.userItem
                val nickname = userItem?.nickname
                (userItem != null && nickname != null && nickname.contains(text, ignoreCase = true))
                        || company.firstName.contains(text)
            }.toMutableList()
        differ.submitList(filteredList)
        return currentItems.size
    }

    /**
     * Exposes its binding so the adapter can reach the row views directly.
     */
    class IdentityViewHolder(
        val binding: ItemIdentityBinding
    ) : RecyclerView.ViewHolder(binding.root)
    {
        /**
         * A false argument shows the overlay on a divider-coloured background; true hides it and
         * makes the background transparent.
         */
        fun updateCheckedState(isSelected: Boolean)
        {
            with(binding) {
                val context = root.context
                if (!isSelected)
                {
                    overlay.visibility = View.VISIBLE
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.divider))
                }
                else
                {
                    overlay.visibility = View.GONE
                    itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent))
                }
            }
        }
    }
}
