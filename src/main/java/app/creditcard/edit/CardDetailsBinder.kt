/*
 * Fills the credit card edit form and its preview card from a Tag. It also records the tag's
 * category and color on the fragment as the expiry month and year, which the save listener and the
 * month-year picker later read and overwrite. The brand name, logo and background colour are
 * looked up from the tag's valueHash.
 */
package app.creditcard.edit

import androidx.core.content.ContextCompat

import app.card.CardBrandUtils
import app.common.TextHelpers
import app.model.Tag

class CardDetailsBinder(val fragment: CreditCardDetailFragment) : (Tag) -> Unit {
    override fun invoke(tag: Tag) {
        val number = TextHelpers.formatCreditCardNumber(tag.value, false)
        fragment.lastNickname = tag.category
        fragment.lastCardNumber = tag.color
        // For example, category "4" and color "27" give "EXP. 4/27".
        val expDate = "EXP. ${tag.category}/${tag.color}"
        fragment.binding?.apply {
            addressInput?.setText(number)
            bioInput?.setText(tag.account?.nickname)
            emailInput?.setText(tag.iconKey)
            websiteInput?.setText(expDate)
            nameInput?.setText(tag.subtitle)
            phoneInput?.setText(tag.title)
            // The brand name is used only when the nickname is empty; a null nickname passes null
            // to setText.
            cardSection?.title?.setText(tag.account?.nickname?.let { if (it.isEmpty()) CardBrandUtils.getBrandName(tag.valueHash) else it })
            cardSection?.subtitle?.setText(tag.value)
            cardSection?.caption?.setText(expDate)
            // Hidden when there is no folder item or it is pinned
            cardSection?.avatar?.visibility = tag.account?.folderItem.let { if (it == null || it.pinned) 8 else 0 }
            cardSection?.label?.setText(tag.iconKey)
            cardSection?.badge?.setImageDrawable(ContextCompat.getDrawable(fragment.requireContext(), CardBrandUtils.getBrandLogoRes(tag.valueHash)))
            val brandColor = CardBrandUtils.getBrandColorRes(tag.valueHash)
            val colorRes = ContextCompat.getColor(fragment.requireContext(), brandColor)
            cardSection?.card?.setCardBackgroundColor(colorRes)
            // The subtitle is set a second time, after the raw value above, so the formatted
            // number is what stays shown.
            cardSection?.subtitle?.setText(number)
        }
    }
}
