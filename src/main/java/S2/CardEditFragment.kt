package S2

import android.view.View
import screens.screenByName

/** The empty card list's button: leaves the archived view, else opens the add-card screen. */
class CardEditFragment(private val fragment: CreditCardsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.cancelable) {
            fragment.setLoading(false)
        } else {
            fragment.openFragment(screenByName(fragment.requireContext(), "app.creditcard.AddCreditCardFragment"), 0)
        }
    }
}
