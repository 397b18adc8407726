package app.pinunlock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.preferences.UserPreferences
import app.reactive.android.MainThreadSchedulers
import app.reactive.disposables.DisposeHelper
import app.reactive.observers.CallbackObserver
import app.reactive.operators.CallableSource
import app.reactive.operators.ObserveOnSource
import app.reactive.schedulers.WorkerSchedulers
import app.sync4.PinEntryState
import app.sync4.PinEntryStepHandler
import javax.inject.Inject

class PinUnlockViewModel @Inject internal constructor(
    internal val handlePinCodeEntryUseCase: PinEntryState,
    internal val preferencesManager: UserPreferences
) : ViewModel() {

    val unlockSucceeded = MutableLiveData<Boolean>()
    val unlockFailed = MutableLiveData<Boolean>()
    val showPinError = MutableLiveData<Boolean>()
    val fingerprintEnabled = MutableLiveData<Boolean>()

    var storedPin = ""
    var disposable: CallbackObserver<*>? = null
    override fun onCleared() {
        if (disposable != null) {
            DisposeHelper.dispose(disposable!!)
        }
    }

    fun submitPin(value: String, fingerprint: Boolean) {
        // Only a full six-character PIN is checked, unless fingerprint is set.
        if (value.length == 6 || fingerprint) {
            // The check runs on a background worker, and its result comes back on the main thread,
            // where the LiveData fields can be set directly.
            val source = ObserveOnSource(
                CallableSource(
                    PinEntryStepHandler(
                        handlePinCodeEntryUseCase,
                        storedPin,
                        value
                    )
                ).subscribeOn(WorkerSchedulers.BACKGROUND),
                MainThreadSchedulers.mainThread()
            )
            val observer = CallbackObserver(
                PinResultHandler(
                    this,
                    value
                ),
                PinErrorHandler(
                    this
                )
            )
            source.subscribe(observer)
            // onCleared disposes this observer so no result is delivered after the ViewModel is
            // cleared.
            disposable = observer
        }
    }
}
