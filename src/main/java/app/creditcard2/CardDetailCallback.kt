/*
 * Acts on a callback result according to type: only type 1 does anything, unchecked-casting the
 * result to a pair and passing both halves to the target view model's submitItems.
 */
package app.creditcard2

import app.ui.folders.ItemDetailFragment

/**
 * Type 1 hands the items' metadata on (types 0 and above 1: CreditCardDetailFragmentCardDetailCallback,
 * TwofaInfoFragmentCardDetailCallback).
 */
class CardDetailCallback(
    private val target: ItemDetailFragment,
    private val type: Int
) : Function1<Any?, Unit> {
    override fun invoke(result: Any?) {
        when (type) {
            1 -> {
                val details = result as Pair<MutableList<SecurityItem?>, Boolean?>
                target.viewModel.submitItems(
                    details.first,
                    details.second
                )
            }
        }
    }
}
