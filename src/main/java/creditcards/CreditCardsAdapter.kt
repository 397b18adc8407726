/*
 * Shows Tag records as credit card rows in a RecyclerView, with filtering and selection from
 * ItemsAdapter. The full list is kept in items and the shown list in the differ. filterItems
 * builds the shown list from items each time, so filters never stack. onBindViewHolder reads each
 * row's Tag from currentItems() and fills the text from the masked number, name and expiry fields.
 * It then colours the card by brand and applies the selection background last.
 */
package creditcards

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.card.CardBrandUtils
import co.valrifen.android.R
import app.common.TextHelpers
import app.ui.layouts.CardItemBinding
import app.model.Tag
import app.selection.ItemsAdapter
import java.util.Locale

class CreditCardsAdapter(itemsClickListener: ItemsAdapter.ItemClickListener, readOnly: Boolean) : ItemsAdapter<Tag, RecyclerView.ViewHolder>(itemsClickListener, readOnly) {

    /**
     * Matches text case-insensitively against the account nickname or the name on card, so a card
     * with no account can still match by name.
     */
    override fun filterItems(text: CharSequence, clear: Boolean): Int {
        val filtered = items.filter { card -> (card.account?.nickname?.contains(text, true) == true) || card.nameOnCard.contains(text, true) }

        differ.submitList(filtered.toMutableList())

        return currentItems().size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CreditCardViewHolder(CardItemBinding.bind(LayoutInflater.from(parent.context).inflate(R.layout.card_item, parent, false)))
    }

    class CreditCardViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Both branches set a colour, so a recycled holder never keeps the previous row's
         * background.
         */
        fun applySelection(unselected: Boolean) = if (!unselected) {
            itemView.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.client_background_light))
        } else {
            itemView.setBackgroundColor(ContextCompat.getColor(binding.root.context, R.color.highlight_background))
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val cardHolder = holder as CreditCardViewHolder

        super.onBindViewHolder(cardHolder, position)

        val card = currentItems()[position]

        val account = card.account
        // A card counts as selected when its rawUuid is in selectedUuids, and this flag drives
        // applySelection at the end of binding.
        val unselected = !selectedUuids.contains(card.rawUuid)
        val binding = cardHolder.binding
        val context = binding.root.context

        if (account != null) {
            val folderItem = account.folderItem

            // The avatar shows only when the account has a folder item that is not pinned, and the
            // icon marks hidden accounts.
            binding.avatar.isVisible = folderItem != null && !folderItem.pinned
            binding.title.text = account.nickname
            binding.icon.isVisible = account.hidden
        }

        val maskedNumber = TextHelpers.maskCardNumber(card.value, true)
        binding.subtitle.text = maskedNumber
        val nameOnCard = card.nameOnCard
        binding.label.text = nameOnCard
        // Expiry month and year come from category and color, with "-" when the text is missing. A
        // year longer than two characters keeps what follows its first two: month "7" and year
        // "2027" give "EXP. 7/27", and nothing set gives "EXP. -/-".
        val expiryMonth = if (TextHelpers.hasText(card.category)) card.category!! else "-"
        val expiryYear = if (TextHelpers.hasText(card.color)) card.color!! else "-"
        binding.caption.text = String.format(Locale.ENGLISH, "EXP. %s/%s", expiryMonth, if (expiryYear.length > 2) expiryYear.substring(2) else expiryYear)

        // valueHash is the brand key for both the card background colour and the badge logo.
        val brandType = card.valueHash
        val brandColorRes = CardBrandUtils.getBrandColorRes(brandType)
        val color = ContextCompat.getColor(context, brandColorRes)
        binding.card.setCardBackgroundColor(color)

        val brandLogoRes = CardBrandUtils.getBrandLogoRes(brandType)
        val drawable = ContextCompat.getDrawable(context, brandLogoRes)
        binding.badge.setImageDrawable(drawable)

        cardHolder.applySelection(unselected)
    }
}
