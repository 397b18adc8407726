package app.account

import android.view.View
import base.BaseFragment
import app.items.ItemDetailsBottomSheet

/**
 * Branch (kind 0) of the R8-merged class FolderActionClickListener serving DeviceInfoFragment; rejoins FolderActionClickListener when that screen
 * builds.
 *
 * Click listener for folder and delete actions of the account info and user id card screens
 * @param host -- parent fragment
 * @param actionType -- action for the click button to perform
 */
internal class DeviceInfoFragmentFolderActionClickListener(host: BaseFragment, actionType: Int) : View.OnClickListener {

    val host: BaseFragment
    val actionType: Int

    override fun onClick(view: View) {
        // Any actionType other than 0 is taken as the user id card action, so host must be a
        // UserIdCardDetailsFragment there or the cast throws.
        when (actionType) {

            0 -> {
                val accountInfoFragment = host as DeviceInfoFragment
                // Clicks are ignored while the fragment is busy.
                if (!accountInfoFragment.isBusy) {
                    val imageLoader = accountInfoFragment.imageLoader
                    val listener = RefreshFoldersListener(accountInfoFragment)
                    val dialog = SyncFoldersDialog()
                    dialog.listener = listener
                    dialog.imageLoader = imageLoader
                    dialog.show(accountInfoFragment.parentFragmentManager, "sync folders dialog")
                }
            }

        }
    }

    init {
        this.host = host
        this.actionType = actionType
    }
}
