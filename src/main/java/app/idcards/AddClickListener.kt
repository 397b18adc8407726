package app.idcards

import android.view.View
import screens.screenByName

/** The empty ID card list's button: leaves the archived view, else opens the add-ID-card screen. */
class AddClickListener(private val fragment: IdCardsFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.cancelable) {
            fragment.setLoading(false)
        } else {
            fragment.openFragment(screenByName(fragment.requireContext(), "useridcard.AddUserIdCardFragment"), 0)
        }
    }
}
