/*
 * Holds the pin-entry state for the pin screens and exposes it through LiveData. Digits are
 * appended one by one; the sixth digit schedules a PinValidationTask on a one-shot Timer, with a
 * delay that grows with failedAttempts. A LogUserOutEvent from EventBus wipes app data and reports
 * through logoutLiveData. All Rx subscriptions are kept in fields so onCleared can dispose them.
 */
package app.pin

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.common.AppLogger
import app.core.util.LogTags
import app.backup.DeviceRepository
import app.preferences.UserPreferences
import app.sync4.RealmConfigPreferencesHolder
import event.LogUserOutEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Timer
import java.util.TimerTask
import javax.inject.Inject
import kotlin.math.pow

class PinViewModel @Inject constructor(
    @JvmField val preferences: UserPreferences,
    val eventBus: org.greenrobot.eventbus.EventBus,
    val deviceRepository: DeviceRepository,
    val wipeDataUseCase: RealmConfigPreferencesHolder,
) : ViewModel() {

    /**
     * These four subscriptions are set by this class and its helpers and are disposed in
     * onCleared.
     */
    var pinValidationSubscription: Disposable? = null
    var useFingerprintSubscription: Disposable? = null
    var logoutSubscription: Disposable? = null
    /**
     * Starting at -1 gives a first delay of (2^-1 = 0.5).toLong() = 0, times 1000 = 0 ms, so the
     * first full pin is checked at once.
     */
    var failedAttempts = -1
    @JvmField
    var pinCode: String = ""
    var fingerprintSubscription: Disposable? = null

    val logoutLiveData = MutableLiveData<Boolean>()
    val pinVerifiedLiveData = MutableLiveData<Boolean>()
    val pinValidLiveData = MutableLiveData<Boolean>()
    val errorMessageLiveData = MutableLiveData<String>()
    val pinCompleteLiveData = MutableLiveData<Boolean>()
    val useFingerprintLiveData = MutableLiveData<Boolean>()
    val backspaceLiveData = MutableLiveData<Boolean>()
    val keyPressedLiveData = MutableLiveData<Boolean>()

    /**
     * The isRegistered check avoids registering twice, which EventBus would reject with an
     * exception.
     */
    init {
        with(eventBus) {
            if (!isRegistered(this@PinViewModel)) {
                register(this@PinViewModel)
            }
        }
    }

    /**
     * Unregistering stops logout events from reaching a cleared model, and disposing keeps late Rx
     * results from touching its LiveData.
     */
    override fun onCleared() {
        eventBus.unregister(this)
        fingerprintSubscription?.dispose()
        logoutSubscription?.dispose()
        pinValidationSubscription?.dispose()
        useFingerprintSubscription?.dispose()
    }

    fun observeUseFingerprint() {
        // The preference is read on the io scheduler, and the value is set on the main thread.
        val single = Single.fromCallable<Boolean>(preferences::useFingerprint).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val subscription = single.subscribe(useFingerprintLiveData::setValue, { this.handleThrowable("getUseFingerprint", it) })
        useFingerprintSubscription = subscription
    }

    private fun handleThrowable(methodName: String, throwable: Throwable) {
        AppLogger.logException("${LogTags.getTag(this)}::$methodName error", throwable)
    }

    fun appendDigit(digit: Int) {
        keyPressedLiveData.value = true
        pinCode = pinCode + digit
        // Only the sixth digit triggers validation; further digits make the pin longer than six
        // without scheduling again.
        if (pinCode.length == 6) {
            pinCompleteLiveData.value = true
            // Validation is delayed longer after each failed attempt
            val timer = Timer()
            val task = PinValidationTask(this)
            // Each validation gets its own Timer, and the finally block cancels it after the
            // single run, even if run throws, so its thread ends.
            timer.schedule(object : TimerTask() {
                override fun run() {
                    try {
                        task.run()
                    } finally {
                        timer.cancel()
                    }
                }
            }, 2.0.pow(failedAttempts.toDouble()).toLong() * 1000)
        }
    }

    /** A keypad digit under the name the digit-3 key's listener (ui.selectfolder.DialogClickListener) calls. */
    fun dispatch(digit: Int) = appendDigit(digit)

    /**
     * With EventBus's default thread mode this runs on the posting thread, while the wipe itself
     * runs on the io scheduler.
     */
    @org.greenrobot.eventbus.Subscribe
    fun onLogUserOutEvent(event: LogUserOutEvent) {
        // If the wipe task fails, false is posted to logoutLiveData; on completion true is posted.
        val completable = Completable.create(wipeDataUseCase::wipeAppData).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        val subscription = completable.subscribe(
            { logoutLiveData.value = true },
            { logoutLiveData.value = false
                AppLogger.logException("${LogTags.getTag(this@PinViewModel)}::onLogUserOutEvent error", it)
            }
        )
        // Kept so onCleared can stop a wipe that is still running.
        logoutSubscription = subscription
    }
}
