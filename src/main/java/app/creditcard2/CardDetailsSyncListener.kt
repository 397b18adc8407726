/*
 * Click handler that restores the current card's account through the view model's
 * restoreItemUseCase, running the work on the IO scheduler and delivering results on the main
 * thread.
 */
package app.creditcard2

import android.view.View
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class CardDetailsSyncListener(val fragment: CreditCardDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        val viewModel = fragment.userCreditCardDetailsViewModel

        val tag = fragment.userCreditCard

        val account = fragment.userCreditCard.account
        val selectedItemUuid = account?.item?.uuid
        val selectedFolderUuid = account?.folderItem?.uuid

        // Captured before subscribing and handed to RestoreItemConsumer along with the tag and the
        // uuids, which become empty strings when absent.
        val start = System.currentTimeMillis()

        fragment.userCreditCard.account?.apply {
            viewModel.restoreItemUseCase.execute(this).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(RestoreItemConsumer<Boolean>(viewModel, selectedFolderUuid ?: "", selectedItemUuid ?: "", start, tag), ErrorLogConsumer(viewModel, 0)).apply {
                    // Keeps the subscription on the view model.
                    viewModel.syncDisposable = this
                }
        }
    }
}
