/*
 * Restyles the preview card from the card number after each edit. The brand detected from the text
 * picks the logo, the brand name and the card's tint, and a masked form of the number becomes the
 * subtitle.
 */
package app.creditcard

import androidx.core.content.ContextCompat

import android.content.res.ColorStateList
import android.text.Editable
import android.text.TextWatcher
import app.card.CardBrandUtils
import app.common.TextHelpers

class CardNumberTextWatcher(val fragment: AddCreditCardFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // The whole current text is classified on every change, so a pasted number is handled the
        // same way as typed digits.
        val brandIndex = CardBrandUtils.detectBrandIndex(s.toString())
        val logoRes = CardBrandUtils.getBrandLogoRes(brandIndex)
        // requireContext throws if the fragment is detached when the text changes.
        val drawable = ContextCompat.getDrawable(fragment.requireContext(), logoRes)
        fragment.binding?.cardItem?.badge?.setImageDrawable(drawable)
        val cardItem = fragment.binding?.cardItem
        if (cardItem != null) {
            val title = cardItem.title
            title?.setText(CardBrandUtils.getBrandName(brandIndex))
        }
        val maskedItem = fragment.binding?.cardItem
        if (maskedItem != null) {
            val subtitle = maskedItem.subtitle
            subtitle?.setText(TextHelpers.maskCardNumber(s.toString(), false))
        }
        val binding = fragment.binding
        if (binding != null) {
            val title = binding.title
            // This is the form's own title field, not the preview's. Each edit of the number
            // therefore overwrites any title typed there with the brand name.
            title?.setText(CardBrandUtils.getBrandName(brandIndex))
        }
        val tintedItem = fragment.binding?.cardItem
        if (tintedItem != null) {
            val card = tintedItem.card
            card?.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), CardBrandUtils.getBrandColorRes(brandIndex))))
        }
    }
}
