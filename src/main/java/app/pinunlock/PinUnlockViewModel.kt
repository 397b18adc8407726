/*
 * Holds the PIN unlock state and runs each PIN check off the main thread. submitPin wraps a
 * PinEntryStepHandler in an RxJava Single on the io scheduler, delivers its result or error on the
 * main thread, and keeps the subscription so that onCleared can dispose it. The LiveData fields
 * are what the fragment observes.
 */
package app.pinunlock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.preferences.UserPreferences
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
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
    var disposable: Disposable? = null
    override fun onCleared() {
        if (disposable != null) {
            disposable!!.dispose()
        }
    }

    fun submitPin(value: String, fingerprint: Boolean) {
        // A six-character value, or any value when fingerprint is true, starts a check; shorter
        // input is ignored.
        if (value.length == 6 || fingerprint) {
            val source = Single.create(
                    PinEntryStepHandler(
                        handlePinCodeEntryUseCase,
                        storedPin,
                        value
                    )
                ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
            val observer = source.subscribe(
                PinResultHandler(
                    this,
                    value
                ),
                PinErrorHandler(
                    this
                )
            )
            // Only the most recent subscription is kept, and onCleared disposes that one.
            disposable = observer
        }
    }
}
