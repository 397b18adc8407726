package app.creditcard2

import android.os.Bundle
import android.view.View
import screens.screenByName

/** Opens the card's history (the item's password history screen). */
class CardHistoryListener(val fragment: CreditCardDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val history = screenByName(fragment.requireContext(), "app.history.PasswordHistoryFragment")
        history.arguments = Bundle().apply { putString("EXTRA_USER_CREDIT_CARD_UUID", fragment.itemUuid) }
        fragment.showFragment(history, 0)
    }
}
