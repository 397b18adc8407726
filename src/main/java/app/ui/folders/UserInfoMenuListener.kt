/*
 * Opens the edit screen for whatever item the detail fragment shows when the toolbar edit action
 * is tapped. It reads the target's viewType, builds the matching edit fragment and passes it the
 * uuid under a key specific to that type. The target then shows the fragment.
 */
package app.ui.folders

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.account.UserAccountFragment
import app.creditcard.edit.CreditCardDetailFragment
import app.identity.UserIdentityFragment
import app.twofa2.EditUserTwofaFragment
import app.ui.UserIdCardFragment
import base.BaseFragment
import co.valrifen.android.R

class UserInfoMenuListener(
    val target: ItemDetailFragment,
    val uuid: String
) : Toolbar.OnMenuItemClickListener {

    /**
     * Always returns true, so every toolbar click counts as handled, including clicks on other
     * items.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var fragment: BaseFragment? = null

        // Any other menu item leaves fragment null, so nothing is shown.
        if (item.itemId == R.id.action_edit) {
            // A viewType that matches none of the five strings also leaves fragment null, and the
            // click is swallowed without any effect.
            when (target.viewType) {
                "TYPE_IDENTITY_INFO" -> {
                    val args = Bundle()
                    args.putString("EXTRA_USER_IDENTITY_UUID", uuid)

                    fragment = UserIdentityFragment()
                    fragment.arguments = args
                }
                "TYPE_ACCOUNT_INFO" -> {
                    val args = Bundle()
                    args.putString("EXTRA_USER_ACCOUNT_UUID", uuid)

                    fragment = UserAccountFragment()
                    fragment.arguments = args
                }
                "TYPE_CREDIT_CARD_INFO" -> {
                    val args = Bundle()
                    args.putString("EXTRA_USER_CREDIT_CARD_UUID", uuid)

                    fragment = CreditCardDetailFragment()
                    fragment.arguments = args
                }
                "TYPE_ID_CARD_INFO" -> {
                    val args = Bundle()
                    args.putString("EXTRA_USER_ID_CARD_UUID", uuid)

                    fragment = UserIdCardFragment()
                    fragment.arguments = args
                }
                "TYPE_TWOFA_INFO" -> {
                    val args = Bundle()
                    args.putString("EXTRA_USER_TWOFA_UUID", uuid)

                    fragment = EditUserTwofaFragment()
                    fragment.arguments = args
                }
            }
        }

        // Reached with a fragment only when both the item id and the viewType matched.
        if (fragment != null) {
            this.target.showFragment(fragment, 0)
        }

        return true
    }

}
