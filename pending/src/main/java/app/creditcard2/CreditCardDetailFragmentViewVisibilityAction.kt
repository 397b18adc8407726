package app.creditcard2

import android.view.View
import app.model.UserTwofa
import app.twofa.TwofaInfoFragment
import app.ui.folders.ItemDetailFragment

/**
 * Branch (kind 0) of the R8-merged class ViewVisibilityAction serving CreditCardDetailFragment; rejoins
 * ViewVisibilityAction when that screen builds.
 */
class CreditCardDetailFragmentViewVisibilityAction(
    private val target: ItemDetailFragment,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when (type) {
            0 -> (target as CreditCardDetailFragment).run {
                // isNewItem is checked first, so result is only cast to Boolean for items that are
                // not new.
                binding2?.editButton?.visibility =
                    if (!isNewItem && result as Boolean) View.VISIBLE else View.GONE
            }
        }
    }
}
