package app.creditcard2

import android.view.View
import app.model.UserTwofa
import app.twofa.TwofaInfoFragment
import app.ui.folders.ItemDetailFragment

/**
 * Branch (kind else) of the R8-merged class ViewVisibilityAction serving TwofaInfoFragment; rejoins
 * ViewVisibilityAction when that screen builds.
 */
class TwofaInfoFragmentViewVisibilityAction(
    private val target: ItemDetailFragment,
    private val type: Int
) : Function1<Any, Unit> {
    override fun invoke(result: Any) {
        when (type) {
            else -> (target as TwofaInfoFragment).setUserTwofa(result as UserTwofa)
        }
    }
}
