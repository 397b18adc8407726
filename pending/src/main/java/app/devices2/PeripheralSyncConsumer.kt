package app.devices2

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.functions.Consumer

import app.common.AppLogger
import app.core.util.LogTags
import app.sync.jwt.JwtEventConsumer
import app.model.ItemRecord
import mainthread.AndroidSchedulers
import jb.CallbackCompletableObserver
import kb.CompletableObserveOn
import org.json.JSONObject
import yb.Schedulers

internal class PeripheralSyncConsumer<T>(
        private val viewModel: DevicesViewModel,
        private val authKi: String?
    ) : Consumer<Any?> {

        /**
         * Emits "peripherals" first, then starts the profile sync; the item must be an ItemRecord
         * or the cast throws.
         */
        override fun accept(it: Any?) {
            val item = it as ItemRecord

            AppLogger.logOutgoing("${LogTags.tag(viewModel)} peripherals", null)
            viewModel.socket.emit(JSONObject(), "peripherals")

            AppLogger.logDebug("${LogTags.tag(viewModel)}::syncPeripheral reached ")

            val syncCompletable = CompletableObserveOn(
                Completable.create(ProfilesSyncTask(item, viewModel, authKi)).d(Schedulers.b),
                AndroidSchedulers.mainThread()
            )
            // ProfilesSyncTask catches its own exceptions, so its failures end in the completion
            // callback rather than the error handler.
            val observer = CallbackCompletableObserver(JwtEventConsumer(viewModel, 2), PeripheralSyncErrorHandler(viewModel))
            syncCompletable.subscribe(observer)
            viewModel.disposables.c(observer)
        }
    }
