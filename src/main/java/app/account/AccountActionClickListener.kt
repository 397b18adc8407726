/*
 * Handles the account button of two screens, picked by actionType. With 0 the host is a
 * DeviceInfoFragment. If it is not busy and has an account, a DeleteAccountDialog opens with a
 * ConfirmWipeListener as its delete handler, plus the fragment's image loader and avatar. Without
 * an account a ResultFragment is pushed instead. Any other value treats the host as a
 * UserIdCardDetailsFragment, whose folder dialog opens for the card's account.
 */
package app.account

import android.view.View
import base.BaseFragment
import base.ResultFragment
import app.account.DeviceInfoFragment.ConfirmWipeListener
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
        // Every actionType other than 0 goes to the else branch, so the host's class must match
        // the value given; a mismatched host fails the cast with ClassCastException.
        when (actionType) {

            // AccountInfo Fragment actions
            0 -> {
                val accountInfoFragment = host as DeviceInfoFragment
                if (!accountInfoFragment.isBusy) {
                    if (accountInfoFragment.hasAccount()) {
                        val imageLoader = accountInfoFragment.imageLoader
                        // imageUrl is a non-null String, so a null avatar URL becomes an empty
                        // string.
                        val avatarUrl = accountInfoFragment.avatarUrl ?: ""
                        val listener = ConfirmWipeListener(accountInfoFragment)
                        val dialog = DeleteAccountDialog()
                        dialog.deleteHandler = listener
                        dialog.imageLoader = imageLoader
                        dialog.imageUrl = avatarUrl
                        dialog.show(accountInfoFragment.parentFragmentManager, "delete Account dialog")
                    } else {
                        val resultFragment = ResultFragment()
                        accountInfoFragment.pushFragment(resultFragment)
                    }
                }
            }

            // UserIdCardDetailsFragment actions
            else -> {
                val archivedDeviceFragment = host as UserIdCardDetailsFragment
                // userIdCard must be set before a click, since the !! throws if it is null; a card
                // without an account does nothing.
                val userIdCardData = archivedDeviceFragment.userIdCard!!
                val accountItem = userIdCardData.account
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
