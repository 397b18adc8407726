package idcard

import android.view.View
import androidx.lifecycle.Observer
import app.ui.layouts.IdCardDetailInfoViewBinding

/** Write access to the card's folder gives the toolbar its edit menu. */
class MainController(private val fragment: UserIdCardDetailsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        val toolbar = (fragment.binding as IdCardDetailInfoViewBinding?)?.toolbar ?: return
        if (value) fragment.setupToolbarMenu(toolbar, fragment.arguments?.getString("EXTRA_USER_ID_CARD") ?: "") else toolbar.menu.clear()
    }
}

/** Full access to the card's folder lets it move to another folder (the folder button). */
class CanShareObserver(private val fragment: UserIdCardDetailsFragment) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        (fragment.binding as IdCardDetailInfoViewBinding?)?.accountButton?.visibility = if (value) View.VISIBLE else View.GONE
    }
}
