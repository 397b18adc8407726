/*
 * A single class serving two roles, chosen by how adapter is cast: as a toolbar listener it treats
 * adapter as a PeripheralFragment and saves a new nickname, and as an Rx Action it treats adapter
 * as a PinViewModel and posts logout. Using either role with the other type throws
 * ClassCastException.
 */
package app.pin

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import app.R
import app.peripheral.NicknameResultObserver
import app.peripheral.NicknameUpdateAction
import app.peripheral.PeripheralFragment
import app.peripheral.PeripheralErrorHandler
import app.viewutils.hideKeyboard
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Action
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

class NicknameSaveListener(val adapter: Any) : Action, Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Only the save button starts this work, but true is still returned for every item.
        if (item.itemId == R.id.save_button) {
            val fragment = adapter as PeripheralFragment
            val editText = fragment.binding?.nicknameField
            val newName = editText?.text
            val authKi = fragment.authKi

            // The update is skipped when the field is empty-bound (null), there is no authKi, or
            // the name equals the current deviceName.
            if (newName != null && authKi != null && newName.toString() != fragment.deviceName) {
                val viewModel = fragment.viewModel
                val nickname = newName.toString()
                val repository = viewModel.repository
                val action = NicknameUpdateAction(repository, authKi, nickname)
                // The update runs on the io scheduler, and its result callbacks run on the main
                // thread.
                val completable = Completable.create(action).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                val onComplete = NicknameResultObserver()
                val subscription = CallbackCompletableObserver(PeripheralErrorHandler<Any>(viewModel), onComplete)
                completable.subscribe(subscription)
                // The subscription is kept on the view model so it can be disposed there.
                viewModel.nicknameSubscription = subscription
            }

            // The keyboard is hidden and the nickname refreshed after every save click, including
            // when no update was started.
            fragment.hideKeyboard()
            fragment.refreshNickname()
        }
        return true
    }

    override fun run() {
        (adapter as PinViewModel).logoutLiveData.value = true
    }
}
