/*
 * Handles two menu clicks, depending on the action code. With action 0 it opens a month-year
 * picker on the credit card fragment, and the chosen date is written back through
 * MonthYearSelectedListener. With any other action it builds an ItemDetailsBottomSheet for the
 * user identity's account, sets the identity fragment as its result callback, and adds the sheet
 * through a child fragment transaction.
 */
package app.creditcard.edit

import android.view.View
import app.items.ItemDetailsBottomSheet
import app.ui.picker.MonthYearPickerDialog
import base.BaseFragment
import useridentity.UserIdentityDetailsFragment

class CardMenuClickListener(val target: BaseFragment, val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (this.action) {
            0 -> {
                val fragment = this.target as CreditCardDetailFragment
                val dialog = MonthYearPickerDialog().apply {
                    this.onDateSetListener = MonthYearSelectedListener(fragment)
                }
                dialog.show(fragment.childFragmentManager, "month year picker dialog")
            }
            else -> {
                val fragment = this.target as UserIdentityDetailsFragment
                val userIdentity = fragment.userIdentity
                val account = userIdentity.account
                val title = fragment.getString(2131952290)
                val subtitle = fragment.getString(2131952359)
                // The event string depends on isActive: true gives "EVENT_DELETE_ARCHIVED" and
                // false gives "EVENT_DELETE_ITEM". It is passed to the sheet along with the
                // account.
                val event = if (fragment.isActive) "EVENT_DELETE_ARCHIVED" else "EVENT_DELETE_ITEM"
                val bottomSheet = ItemDetailsBottomSheet.ArgsFactory.newInstance(
                    title = title,
                    subtitle = subtitle,
                    event = event,
                    peripheralId = "",
                    accountType = 31,
                    logItem = null,
                    imageUrl = "",
                    imageDrawable = -1,
                    placeHolder = 2131230978,
                    topLabel = fragment.getString(2131951868),
                    topDrawable = 2131230963,
                    bottomLabel = fragment.getString(2131952044),
                    bottomDrawable = 2131230925,
                    userItem = account,
                    bulkUuids = null,
                    isArchived = false
                )
                // The identity fragment receives the sheet's result, so it must implement the
                // callback type that the sheet declares.
                bottomSheet.resultCallback = fragment
                val fragmentManager = fragment.childFragmentManager
                val transaction = fragmentManager.beginTransaction()
                transaction.add(bottomSheet, "DialogFragment")
                // commitAllowingStateLoss still commits after the fragment's state has been saved,
                // where commit would throw; in that case the sheet can be absent after a state
                // restore.
                transaction.commitAllowingStateLoss()
            }
        }
    }
}
