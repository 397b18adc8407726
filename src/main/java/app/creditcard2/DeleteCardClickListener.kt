/*
 * Opens a confirmation bottom sheet for deleting the current card and passes the card's account
 * into it.
 */
package app.creditcard2

import android.view.View
import app.items.ItemDetailsBottomSheet
import co.valrifen.android.R

class DeleteCardClickListener(val fragment: CreditCardDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val account = fragment.userCreditCard.account
        // The event name depends on isNewItem: true sends EVENT_DELETE_ARCHIVED, false sends
        // EVENT_DELETE_ITEM.
        ItemDetailsBottomSheet.ArgsFactory.newInstance(
            fragment.getString(R.string.delete_card),
            fragment.getString(R.string.delete_card_body), if (fragment.isNewItem)
                "EVENT_DELETE_ARCHIVED" else "EVENT_DELETE_ITEM", "", 1, null, "", -1,
            R.drawable.ic_action_close, fragment.getString(R.string.deleteLabel), R.drawable.ic_action_cancel,
            fragment.getString(R.string.cancelLabel),
            R.drawable.ic_delete_ic, account, null, false
        ).apply {
            // The fragment receives the sheet's result.
            resultCallback = fragment
            val ft = fragment.parentFragmentManager.beginTransaction()
            ft.add(0, this, "DialogFragment")
            // Commits even after state is saved instead of throwing IllegalStateException.
            ft.commitAllowingStateLoss()
        }
    }
}
