/*
 * A click listener whose kind picks its job. Kind 0 forwards the click to a
 * NavigationTabClickListener for a MainActivity. Any other kind treats the target as an
 * EditDeviceFragment. If the server is up and the uuid is known, it starts device work: an online
 * device has its record cleared, and any other device is disconnected. The work runs as a
 * Completable on the io scheduler and reports on the main thread. The subscriber is stored on the
 * view model so the pending call can be disposed.
 */
package app.main.actions

import app.backup.ClearDeviceFlagsTransaction
import app.backup.DeviceRegistrationTransaction
import app.backup.DeviceRemovalTask
import app.editdevice.ClearStaleRecordCallback
import co.valrifen.android.ui.main.MainActivity
import app.editdevice.DisconnectDeviceErrorHandler
import app.editdevice.EditDeviceFragment
import errors.NoConnectionException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The target is untyped and cast per kind, so a target that does not match its kind throws
 * ClassCastException on click.
 */
class ClickActionHandler(
    val target: Any,
    val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(it: android.view.View?) {
    when (kind) {
        // A new navigation listener is built on every click; it holds no state across clicks.
        0 -> NavigationTabClickListener(target as MainActivity).onClick(it)
        else -> {
                // The server check comes first; when it fails, NoConnectionException is shown and
                // no device work starts.
                if ((target as EditDeviceFragment).serverUp()) {
                    // A null device fails this test just like an offline one, so it takes the
                    // disconnect branch.
                    if (target.device?.online == true) {
                        val deviceUuid: String? = target.deviceUuid
                        if (deviceUuid != null) {
                            val viewModel = target.viewModel
                            // delete device: work on the io scheduler, results on the main thread
                            val deleteDeviceEvent: Completable =
                                    Completable.create(ClearStaleRecordCallback(viewModel.model, deviceUuid))
                                                    .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())

                            // Errors go to DisconnectDeviceErrorHandler; on completion,
                            // ClearDeviceFlagsTransaction runs with the same uuid on the main
                            // thread.
                            val deleteDeviceSubscriber =
                                    CallbackCompletableObserver(
                                            DisconnectDeviceErrorHandler(viewModel),
                                            ClearDeviceFlagsTransaction(viewModel, deviceUuid),
                                    )

                            // Subscribing starts the work; the create source runs on an io thread
                            // because of subscribeOn.
                            deleteDeviceEvent.subscribe(deleteDeviceSubscriber)
                            // Kept as eventDisposable, which gives the view model the handle to
                            // cancel this delete.
                            viewModel.eventDisposable = deleteDeviceSubscriber
                        } else {
                            // Without a uuid nothing is started; the error message names the
                            // delete path so it can be told apart from the disconnect case.
                            target.showError(Throwable("delete device -- uuid null"))
                        }
                    } else {
                        val deviceUuid: String? = target.deviceUuid
                        if (deviceUuid != null) {
                            val viewModel = target.viewModel
                            // disconnect device
                            val deleteDeviceEvent: Completable =
                                    Completable.create(DeviceRemovalTask(viewModel.model, deviceUuid))
                                                    .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())

                            // The same error handler is used as in the delete path; completion
                            // instead runs DeviceRegistrationTransaction for this uuid.
                            val deleteDeviceSubscriber =
                                    CallbackCompletableObserver(
                                            DisconnectDeviceErrorHandler(viewModel),
                                            DeviceRegistrationTransaction(viewModel, deviceUuid),
                                    )

                            deleteDeviceEvent.subscribe(deleteDeviceSubscriber)
                            // Stored in syncDisposable, not eventDisposable, so the two paths keep
                            // separate handles on the view model.
                            viewModel.syncDisposable = deleteDeviceSubscriber
                        } else {
                            target.showError(Throwable("disconnect device -- uuid null"))
                        }
                    }
                } else {
                    target.showError(NoConnectionException())
                }
            }
    }
    }
}
