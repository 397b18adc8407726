package creditcards

import android.view.View
import app.creditcard.AddCreditCardFragment

/** The empty card list's button: leaves the archived view, else opens the add-card screen. */
class CardEditFragment(private val fragment: CreditCardsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.cancelable) {
            fragment.setLoading(false)
        } else {
            fragment.openFragment(AddCreditCardFragment(), 0)
        }
    }
}
