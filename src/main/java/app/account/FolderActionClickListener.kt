/*
 * Handles the folder-or-delete button of two screens, picked by actionType. With 0 the host is a
 * DeviceInfoFragment. If it is not busy, a SyncFoldersDialog opens with a RefreshFoldersListener
 * as its host and the fragment's image loader. Any other value treats the host as a
 * UserIdCardDetailsFragment and builds an ItemDetailsBottomSheet asking to delete the card's
 * account. The sheet's result goes back to that fragment through resultCallback.
 */
package app.account

import android.view.View
import base.BaseFragment
import app.account.DeviceInfoFragment.RefreshFoldersListener
import app.items.ItemDetailsBottomSheet
import co.valrifen.android.R
import co.valrifen.android.ui.main.profile.settings.SyncFoldersDialog
import idcard.UserIdCardDetailsFragment

/**
 * Click listener for folder and delete actions of the account info and user id card screens
 * @param host -- parent fragment
 * @param actionType -- action for the click button to perform
 */
internal class FolderActionClickListener(host: BaseFragment, actionType: Int) : View.OnClickListener {

    val host: BaseFragment
    val actionType: Int

    override fun onClick(view: View) {
        when (actionType) {

            0 -> {
                val accountInfoFragment = host as DeviceInfoFragment
                if (!accountInfoFragment.isBusy) {
                    val imageLoader = accountInfoFragment.imageLoader
                    val listener = RefreshFoldersListener(accountInfoFragment)
                    val dialog = SyncFoldersDialog()
                    dialog.host = listener
                    dialog.imageLoader = imageLoader
                    dialog.show(accountInfoFragment.parentFragmentManager, "sync folders dialog")
                }
            }

            // UserIdCardDetailsFragment actions
            else -> {
                val archivedDeviceFragment = host as UserIdCardDetailsFragment
                // userIdCard must be set before a click, since the !! throws if it is null. The
                // account may be null and is passed to the sheet as it is.
                val userIdCardData = archivedDeviceFragment.userIdCard!!
                val accountItem = userIdCardData.account
                // The event string the sheet carries depends on showActions: true gives
                // EVENT_DELETE_ARCHIVED, false gives EVENT_DELETE_ITEM.
                val eventAction =
                    if (archivedDeviceFragment.showActions) "EVENT_DELETE_ARCHIVED"
                    else "EVENT_DELETE_ITEM"
                val dialog = ItemDetailsBottomSheet.ArgsFactory.newInstance(
                    archivedDeviceFragment.getString(R.string.btn_create_item),
                    archivedDeviceFragment.getString(R.string.btn_dialog_delete_account),
                    eventAction,
                    "",
                    21,
                    null,
                    "",
                    -1,
                    R.drawable.ic_dialog_warning,
                    archivedDeviceFragment.getString(R.string.btn_delete),
                    R.drawable.ic_delete,
                    archivedDeviceFragment.getString(R.string.btn_dialog_cancel),
                    R.drawable.ic_close,
                    accountItem,
                    null,
                    false)
                dialog.resultCallback = archivedDeviceFragment
                val transaction = archivedDeviceFragment.parentFragmentManager.beginTransaction()
                transaction.add(dialog, "DialogFragment")
                // commitAllowingStateLoss adds the sheet even after the fragment manager has saved
                // its state, where commit would throw IllegalStateException. The add may then be
                // lost when that state is restored.
                transaction.commitAllowingStateLoss()
            }
        }
    }

    init {
        this.host = host
        this.actionType = actionType
    }
}
