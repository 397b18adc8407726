package recent

import android.view.View
import app.creditcard2.CreditCardDetailFragment
import app.twofa.TwofaInfoFragment
import base.BaseFragment

/**
 * Branches (kind 1 and others) of the R8-merged class ResultHandler serving CreditCardDetailFragment
 * and TwofaInfoFragment; the card binding's statusIcon and the 2FA screen's binding5 and
 * toolbarInitialized exist in no version, and nothing constructs these kinds.
 */
class ItemDetailResultHandler(val fragment: BaseFragment, val kind: Int) : (Any?) -> Unit {
    override fun invoke(o: Any?) {
        when(kind) {
            1 -> {
                val loading = o as Boolean
                (fragment as CreditCardDetailFragment).binding2?.statusIcon?.visibility = if(loading){
                    View.VISIBLE
                }else{
                    View.GONE
                }
            }
            else -> {
                val loading = o as Boolean
                val twofaFragment = fragment as TwofaInfoFragment
                if (loading) {
                    twofaFragment.binding5?.navButtons?.root?.visibility = View.VISIBLE
                    twofaFragment.binding5?.navButtons?.secondaryButton?.visibility = View.GONE
                    twofaFragment.binding5?.toolbar?.let {
                        // setupToolbar runs only while toolbarInitialized is false and a toolbar
                        // is bound.
                        if (!twofaFragment.toolbarInitialized) {
                            twofaFragment.setupToolbar(it, twofaFragment.toolbarTitle)
                        }
                    }
                } else {
                    // A false value hides the whole nav bar, not only the secondary button.
                    twofaFragment.binding5?.navButtons?.root?.visibility = View.GONE
                }
            }
        }
    }
}
