package app.creditcard2

import android.os.Bundle
import android.view.View
import app.history.PasswordHistoryFragment

/**
 * Opens the card's history (the item's password history screen). That screen lists the passwords of the
 * login named by EXTRA_USER_ACCOUNT_UUID; a card has none, so it shows its empty state.
 */
class CardHistoryListener(val fragment: CreditCardDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val history = PasswordHistoryFragment()
        history.arguments = Bundle().apply { putString("EXTRA_USER_CREDIT_CARD_UUID", fragment.itemUuid) }
        fragment.showFragment(history, 0)
    }
}
