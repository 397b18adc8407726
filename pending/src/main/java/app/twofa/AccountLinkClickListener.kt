package app.twofa

import account.detail.UserAccountDetailFragment
import android.os.Bundle
import android.view.View
import app.avatar.LinkAccountFragment

/**
 * Click listener for the linked account item in the 2FA detail view.
 * If the 2FA entry is already linked to an account, navigates to that account's detail screen.
 * Otherwise, opens the "link account" bottom sheet so the user can link one.
 */
class AccountLinkClickListener(private val owner: TwofaInfoFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        val linkedUuid = owner.userTwofa.linkedItemUuid

        // An empty UUID means not linked; any other value opens that account.
        if (!linkedUuid.isEmpty()) {
            // Already linked – navigate to account detail
            val accountUuid = owner.userTwofa.linkedItemUuid
            val args = Bundle()
            args.putString("EXTRA_USER_ACCOUNT_UUID", accountUuid)
            val frag = UserAccountDetailFragment()
            frag.v0(args)
            owner.z0(frag, 0)
        } else {
            // Not linked – open link-account picker sheet
            val folderUuid = owner.accountName
            val args = Bundle()
            args.putString("EXTRA_FOLDER_UUID", folderUuid)
            val linkFragment = LinkAccountFragment()
            linkFragment.v0(args)
            // Stored and given the owner as listener before the commit, so its callbacks reach the
            // owner once it is shown.
            owner.bottomSheet = linkFragment
            linkFragment.linkAccountListener = owner
            val fm = owner.I()
            val ft = fm.beginTransaction()
            // Container id 0 adds the fragment without placing it in a layout view.
            ft.add(0, linkFragment, "link account fragment")
            // Does not throw if the owner's state is already saved, but then the sheet may not
            // survive a state restore.
            ft.commitAllowingStateLoss()
        }
    }
}
