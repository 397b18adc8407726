/*
 * Syncs one ItemRecord. It first emits an empty "peripherals" message on the socket, then runs
 * ProfilesSyncTask on the io scheduler. Completion is handled on the main thread by
 * JwtEventConsumer kind 2, and errors by PeripheralSyncErrorHandler. The observer goes into the
 * view model's disposables, so onCleared stops it.
 */
package app.devices2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.sync.jwt.JwtEventConsumer
import app.model.ItemRecord
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver
import org.json.JSONObject
import io.reactivex.rxjava3.schedulers.Schedulers

internal class PeripheralSyncConsumer<T>(
        private val viewModel: DevicesViewModel,
        private val authKi: String?
    ) : Consumer<Any> {

        override fun accept(it: Any) {
            val item = it as ItemRecord

            AppLogger.logOutgoing("${LogTags.tag(viewModel)} peripherals", null)
            viewModel.socket.emit(JSONObject(), "peripherals")

            AppLogger.logDebug("${LogTags.tag(viewModel)}::syncPeripheral reached ")

            val syncCompletable = Completable.create(ProfilesSyncTask(item, viewModel, authKi)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            // ProfilesSyncTask catches exceptions and still completes, so the completion consumer
            // runs even after a sync step threw.
            val observer = CallbackCompletableObserver(JwtEventConsumer(viewModel, 2), PeripheralSyncErrorHandler(viewModel))
            syncCompletable.subscribe(observer)
            viewModel.disposables.add(observer)
        }
    }
