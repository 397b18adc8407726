/*
 * Copies the card number to the clipboard; a null number throws at !!.
 */
package app.creditcard2

import android.view.View
import co.valrifen.android.R

class CopyCardNumberListener(val fragment: CreditCardDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.copyToClipboard(
            fragment.getString(R.string.card_number),
            fragment.userCreditCard.cardNumber!!
        )
    }
}
