package app.idcards

import android.view.View
import useridcard.AddUserIdCardFragment

/** The empty ID card list's button: leaves the archived view, else opens the add-ID-card screen. */
class AddClickListener(private val fragment: IdCardsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.cancelable) {
            fragment.setLoading(false)
        } else {
            fragment.openFragment(AddUserIdCardFragment(), 0)
        }
    }
}
