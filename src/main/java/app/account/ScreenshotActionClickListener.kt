/*
 * Handles a third button of the same two screens, picked by actionType. With 0 the host is a
 * DeviceInfoFragment. If it is not busy, a warning bottom sheet carrying the EVENT_SCREENSHOTS
 * event is added, reporting back to the fragment through resultCallback. Any other value treats
 * the host as a UserIdCardDetailsFragment and starts restoring the card's archived account through
 * the view model's repository. The outcome is handed to RestoreItemSuccessConsumer or
 * RestoreItemErrorConsumer.
 */
package app.account

import android.view.View
import base.BaseFragment
import co.valrifen.android.R
import app.items.ItemDetailsBottomSheet
import io.reactivex.rxjava3.schedulers.Schedulers
import idcard.RestoreItemErrorConsumer
import idcard.RestoreItemSuccessConsumer
import idcard.UserIdCardDetailsFragment
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/**
 * Click listener for screenshot and restore actions of the account info and user id card screens
 * @param host -- parent fragment
 * @param actionType -- action for the click button to perform
 */
internal class ScreenshotActionClickListener(host: BaseFragment, actionType: Int) : View.OnClickListener {

    val host: BaseFragment
    val actionType: Int

    override fun onClick(view: View) {
        when (actionType) {

            0 -> {
                val accountInfoFragment = host as DeviceInfoFragment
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
                    dialog.resultCallback = accountInfoFragment
                    val transaction = accountInfoFragment.parentFragmentManager.beginTransaction()
                    transaction.add(dialog, "DialogFragment")
                    // As in the folder listener, committing with allowed state loss keeps a click
                    // after state save from throwing.
                    transaction.commitAllowingStateLoss()
                }
            }

            // UserIdCardDetailsFragment actions
            else -> {
                val archivedDeviceFragment = host as UserIdCardDetailsFragment
                val viewModel = archivedDeviceFragment.userIdCardDetailsViewModel
                val userIdCardData = archivedDeviceFragment.userIdCard!!
                // Both ids are read through safe calls, so a missing account, item or folder gives
                // null here; null becomes an empty string for the success consumer.
                val accountUuid = userIdCardData.account?.accountItem?.accountUuid
                val folderUuid = userIdCardData.account?.folderItem?.folderUuid
                // Taken at click time, before the restore starts, and passed to the success
                // consumer.
                val eventTime = System.currentTimeMillis()
                val archiveEntry = userIdCardData.account
                // Without an account on the card nothing is restored and no subscription is made.
                if (archiveEntry != null) {
                    // restore runs in the background, the result is handled on the main thread
                    val source = viewModel.repository.restoreArchivedItem(archiveEntry).subscribeOn(Schedulers.io())
                    val mainThread = AndroidSchedulers.mainThread()
                    val observable = source.observeOn(mainThread)
                    val onSuccess = RestoreItemSuccessConsumer<Boolean>(viewModel, folderUuid ?: "", accountUuid ?: "", eventTime, userIdCardData)
                    val onError = RestoreItemErrorConsumer<Throwable>(viewModel)
                    val observer = observable.subscribe(onSuccess, onError)
                    // Stored on the view model; each restore overwrites the field with the newest
                    // subscription.
                    viewModel.disposable = observer
                }
            }
        }
    }

    init {
        this.host = host
        this.actionType = actionType
    }
}
