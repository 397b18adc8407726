/*
 * Opens the folder dialog for the card's account; does nothing without an account.
 */
package app.creditcard2

import android.view.View

class OpenLinkedItemListener(val fragment: CreditCardDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.userCreditCard.account?.apply {
            fragment.showFolderDialog(this)
        }
    }
}
