package app.creditcard2

import android.view.View
import app.model.Tag
import app.twofa.TwofaInfoFragment
import app.ui.folders.ItemDetailFragment

/**
 * Branch (kind else) of the R8-merged class CardDetailCallback serving TwofaInfoFragment, whose
 * binding5 exists in no version; nothing constructs this kind.
 */
class TwofaInfoFragmentCardDetailCallback(
    private val target: ItemDetailFragment,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when (type) {
            else -> (target as TwofaInfoFragment).run {
                // Shown only while editing is allowed and no item is linked yet
                binding5?.linkItemButton?.visibility = if (!hasOwnerAccess || !(result as Boolean)) View.GONE else
                    when {
                        userTwofa.linkedItemUuid.isEmpty() -> View.VISIBLE
                        else -> View.GONE
                    }
            }
        }
    }
}
