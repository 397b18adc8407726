/*
 * On a click, reads the fragment's current identity, runs the restore use case off the main
 * thread, refetches through UserIdentityFetchMapper and hands the result to MetaDataSaver or an
 * error to ResultHandler.
 */
package useridentity

import android.view.View
import io.reactivex.rxjava3.schedulers.Schedulers
import app.creditcard.edit.ResultHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

/** Restores the shown identity, reloads it and records the restore metadata. */
class RefreshClickListener(private val fragment: UserIdentityDetailsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        val currentViewModel = fragment.userIdentityDetailsViewModel
        val identity = fragment.userIdentity

        val key = identity.account?.account?.itemUuid
        val folderUuid = identity.account?.folderItem?.uuid
        // Taken at click time, so the sync timestamp is when the user clicked, not when the
        // restore finishes.
        val dateUpdated = System.currentTimeMillis()

        // With no account nothing runs. The disposable is kept on the view model so onCleared can
        // dispose a pending restore.
        identity.account?.let {
            currentViewModel.syncDisposable =
                currentViewModel.restoreItemUseCase
                    .execute(it)
                    .flatMap(UserIdentityFetchMapper(currentViewModel, identity))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        MetaDataSaver(currentViewModel, folderUuid, key, dateUpdated, identity),
                        ResultHandler(currentViewModel, 1)
                    )
        }
    }
}
