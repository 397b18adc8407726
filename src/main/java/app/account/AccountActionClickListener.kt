package app.account

import android.view.View
import base.BaseFragment
import idcard.UserIdCardDetailsFragment

/**
 * Click listener for account actions of the account info and user id card screens
 * @param host -- parent fragment
 * @param actionType -- action for the click button to perform
 */
internal class AccountActionClickListener(host: BaseFragment, actionType: Int) : View.OnClickListener {

    val host: BaseFragment
    val actionType: Int

    override fun onClick(view: View) {
        // Any actionType other than 0 is taken as the user id card action, so host must be of the
        // matching type or the cast throws.
        when (actionType) {

            // UserIdCardDetailsFragment actions
            else -> {
                val archivedDeviceFragment = host as UserIdCardDetailsFragment
                val userIdCardData = archivedDeviceFragment.userIdCard!!
                val accountItem = userIdCardData.account
                // No dialog is shown when the card has no account.
                if (accountItem != null) {
                    archivedDeviceFragment.showFolderDialog(accountItem)
                }
            }
        }
    }

    init {
        this.host = host
        this.actionType = actionType
    }
}
