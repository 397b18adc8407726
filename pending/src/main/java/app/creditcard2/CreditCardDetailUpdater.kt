/*
 * Fills CreditCardDetailFragment from a loaded Tag. It first stores the tag, its enabled flag, raw
 * uuid and the account's user uuid on the fragment, then fills both the card preview and the
 * detail fields from the same tag. The brand index is detected once from the card number and picks
 * both the logo and the background tint. The formatted number is computed once and shown in both
 * places.
 */
package app.creditcard2

import android.content.res.ColorStateList
import android.view.View
import androidx.core.content.ContextCompat
import app.card.CardBrandUtils
import app.common.TextHelpers
import app.model.Tag

class CreditCardDetailUpdater(val fragment: CreditCardDetailFragment) : Function1<Tag, Unit> {
    override fun invoke(item: Tag) {
        val fragment = fragment
        fragment.userCreditCard = item
        // A tag with no account counts as not new; this flag later decides the statusBadge
        // visibility.
        fragment.isNewItem = item.account?.enabled ?: false
        val brandIndex = CardBrandUtils.detectBrandIndex(item.cardNumber)
        val cardNumber = TextHelpers.formatCreditCardNumber(item.cardNumber, false)
        fragment.itemUuid = item.rawUuid
        fragment.folderUuid = item.account?.userUuid ?: ""
        // When binding2 is null the fragment fields above are still set, but no view is touched.
        fragment.binding2?.let {
            // An empty nickname falls back to the brand name; a missing one leaves the text empty
            it.cardPreview.nameText.text =
                item.account?.nickname?.let { nickname ->
                    if (nickname.isEmpty()) CardBrandUtils.getBrandName(item.color) else nickname
                }
            it.cardPreview.numberText.text = cardNumber
            // With category "07" and expirationYear "29" this produces "07/2029".
            it.cardPreview.expiryText.text = item.category + "/" + "20" + item.expirationYear
            it.cardPreview.titleText.text = item.title
            it.cardPreview.brandLogo.setImageDrawable(
                ContextCompat.getDrawable(
                    fragment.requireContext(), CardBrandUtils.getBrandLogoRes(
                        brandIndex
                    )
                )
            )
            it.cardPreview.cardBackground.backgroundTintList =
                ColorStateList.valueOf(ContextCompat.getColor(fragment.requireContext(), CardBrandUtils.getBrandColorRes(brandIndex)))
            it.nicknameText.text = item.account?.nickname
            it.cardNumberText.text = cardNumber
            it.titleText.text = item.title
            it.valueHashText.text = item.getValueHash()
            it.categoryText.text = item.category
            it.expirationYearText.text = item.expirationYear
            it.subtitleText.text = item.subtitle
            it.navButtons.statusBadge.visibility =
                if (fragment.isNewItem) View.VISIBLE else View.GONE
            it.folderText.text = item.account?.folder?.name
        }
    }
}
