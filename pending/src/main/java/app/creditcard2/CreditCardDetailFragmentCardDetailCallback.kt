package app.creditcard2

import android.view.View
import app.model.Tag
import app.twofa.TwofaInfoFragment
import app.ui.folders.ItemDetailFragment

/**
 * Branch (kind 0) of the R8-merged class CardDetailCallback serving CreditCardDetailFragment, whose
 * bottomSheetDialog exists in no version; nothing constructs this kind.
 */
class CreditCardDetailFragmentCardDetailCallback(
    private val target: ItemDetailFragment,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when (type) {
            // Results that are not a Tag leave the bottom sheet open.
            0 -> if (result is Tag) {
                (target as CreditCardDetailFragment).bottomSheetDialog?.dismiss()
            }
        }
    }
}
