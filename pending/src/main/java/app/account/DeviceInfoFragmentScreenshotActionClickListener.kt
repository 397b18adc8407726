package app.account

import android.view.View
import base.BaseFragment
import app.items.ItemDetailsBottomSheet
import app.rx.ConsumerObserver
import app.rx.ObservableObserveOn
import app.rx.Schedulers
import mainthread.AndroidSchedulers

/**
 * Branch (kind 0) of the R8-merged class ScreenshotActionClickListener serving DeviceInfoFragment; rejoins ScreenshotActionClickListener when that screen
 * builds.
 *
 * Click listener for screenshot and restore actions of the account info and user id card screens
 * @param host -- parent fragment
 * @param actionType -- action for the click button to perform
 */
internal class DeviceInfoFragmentScreenshotActionClickListener(host: BaseFragment, actionType: Int) : View.OnClickListener {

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
                    val dialog = ItemDetailsBottomSheet.ArgsFactory.newInstance(
                        accountInfoFragment.getString(R.string.text_delete_account_warning_title),
                        accountInfoFragment.getString(R.string.text_delete_account_warning),
                        "EVENT_SCREENSHOTS",
                        "",
                        0,
                        null,
                        "",
                        R.drawable.ic_screenshot,
                        R.drawable.ic_dialog_warning,
                        accountInfoFragment.getString(R.string.btn_delete_all),
                        R.drawable.ic_screenshot_delete,
                        accountInfoFragment.getString(R.string.btn_cancel),
                        R.drawable.ic_dialog_close,
                        null,
                        null,
                        false)
                    // The fragment receives the sheet's result.
                    dialog.resultCallback = accountInfoFragment
                    val transaction = accountInfoFragment.parentFragmentManager.beginTransaction()
                    transaction.add(dialog, "DialogFragment")
                    // commitAllowingStateLoss lets the add run even after state is saved, in which
                    // case the dialog may not survive a restore.
                    transaction.commitAllowingStateLoss()
                }
            }

        }
    }

    init {
        this.host = host
        this.actionType = actionType
    }
}
