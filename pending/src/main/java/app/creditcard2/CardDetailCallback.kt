package app.creditcard2

import android.view.View
import app.model.Tag
import app.twofa.TwofaInfoFragment
import app.ui.folders.ItemDetailFragment

/**
 * Type 0 needs a CreditCardDetailFragment, and any type above 1 needs a TwofaInfoFragment.
 */
class CardDetailCallback(
    private val target: ItemDetailFragment,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when (type) {
            // Results that are not a Tag leave the bottom sheet open.
            0 -> if (result is Tag) {
                (target as CreditCardDetailFragment).bottomSheetDialog?.dismiss()
            }
            1 -> {
                // The generic types are not checked by the cast, so a wrong list element type only
                // fails where it is used.
                val details = result as Pair<MutableList<SecurityItem?>, Boolean?>
                target.viewModel.submitItems(
                    details.first,
                    details.second
                )
            }
            else -> (target as TwofaInfoFragment).run {
                // Shown only while editing is allowed and no item is linked yet
                binding5?.linkItemButton?.visibility = if (hasOwnerAccess || !(result as Boolean)) View.GONE else
                    when {
                        userTwofa.linkedItemUuid.isEmpty() -> View.VISIBLE
                        else -> View.GONE
                    }
            }
        }
    }
}
