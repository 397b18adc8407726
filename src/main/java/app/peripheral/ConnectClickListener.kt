/*
 * Back-button handler that, given an auth key, starts ScanDeviceService as a Completable on the io
 * scheduler, delivers its outcome on the main thread, and leaves the screen at once without
 * waiting for it.
 */
package app.peripheral

import android.view.View
import app.pin.PeripheralDisconnectHandler
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

class ConnectClickListener(private val fragment: PeripheralFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        // With a null authKi the click does nothing at all, not even navigating back.
        fragment.authKi?.let {
            val viewModel = fragment.viewModel
            val completable = Completable.create(ScanDeviceService(it, viewModel)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = CallbackCompletableObserver(
                DisconnectErrorHandler<Any>(viewModel),
                PeripheralDisconnectHandler(viewModel)
            )
            completable.subscribe(observer)
            // Kept on the view model so its onCleared disposes the work if the screen goes away
            // before it finishes.
            viewModel.connectSubscription = observer
            // The host goes back to the list the peripheral is leaving.
            fragment.activity?.onBackPressed()
        }
    }
}
