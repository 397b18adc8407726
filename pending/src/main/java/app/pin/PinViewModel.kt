package app.pin

import androidx.lifecycle.K_2
import androidx.lifecycle.u_2
import app.backup.PinCodeSetupTask
import app.common.AppLogger
import app.core.util.LogTags
import app.devices.DeviceRepository
import app.preferences.UserPreferences
import app.sync4.RealmConfigPreferencesHolder
import event.LogUserOutEvent
import java.util.Timer
import javax.inject.Inject
import kotlin.math.pow

class PinViewModel @Inject constructor(
    val preferences: UserPreferences,
    val eventBus: org.greenrobot.eventbus.EventBus,
    val deviceRepository: DeviceRepository,
    val wipeDataUseCase: RealmConfigPreferencesHolder,
) : K_2() {

    var pinValidationSubscription: db.b_2? = null
    var useFingerprintSubscription: jb.c_2<*>? = null
    var logoutSubscription: jb.b_2? = null
    /**
     * With a starting value of -1, the first delay is 2^-1 = 0.5 s, which truncates to 0 ms, so
     * the first check runs at once.
     */
    var failedAttempts = -1
    var pinCode: String = ""
    var fingerprintSubscription: jb.c_2<*>? = null

    val logoutLiveData = u_2<Boolean>()
    val pinVerifiedLiveData = u_2<Boolean>()
    val pinValidLiveData = u_2<Boolean>()
    val errorMessageLiveData = u_2<String>()
    val pinCompleteLiveData = u_2<Boolean>()
    val useFingerprintLiveData = u_2<Boolean>()
    val backspaceLiveData = u_2<Boolean>()
    val keyPressedLiveData = u_2<Boolean>()

    init {
        with(eventBus) {
            if (d(this@PinViewModel)) {
                j(this@PinViewModel)
            }
        }
    }

    override fun c() {
        // Undoes the init registration and disposes of every subscription still held.
        eventBus.unregister(this)
        fingerprintSubscription?.let { gb.a_2.c(it) }
        logoutSubscription?.let { gb.a_2.c(it) }
        pinValidationSubscription?.d()
        useFingerprintSubscription?.let { gb.a_2.c(it) }
    }

    fun observeUseFingerprint() {
        val single = ob.l_2(ob.i_2<Boolean>(preferences::useFingerprint).f(yb.a_2.b), bb.b_2.a())
        // Errors are only logged, and useFingerprintLiveData keeps its previous value.
        val subscription = jb.c_2<Boolean>(useFingerprintLiveData::j, { this.handleThrowable("getUseFingerprint", it) })
        single.a(subscription)
        useFingerprintSubscription = subscription
    }

    private fun handleThrowable(methodName: String, throwable: Throwable) {
        AppLogger.logException("${LogTags.getTag(this)}::$methodName error", throwable)
    }

    fun appendDigit(digit: Int) {
        keyPressedLiveData.j(true)
        // Digits are appended as text. Validation fires only when the length is exactly six, so
        // extra digits do not trigger it again until pinCode is cleared.
        pinCode = pinCode + digit
        if (pinCode.length == 6) {
            // The delay is 2^failedAttempts truncated to whole seconds before scaling: -1 gives 0
            // ms, 0 gives 1000 ms and 3 gives 8000 ms.
            pinCompleteLiveData.j(true)
            // Validation is delayed longer after each failed attempt
            Timer().schedule(PinValidationTask(this), 2.0.pow(failedAttempts.toDouble()).toLong() * 1000)
        }
    }

    @org.greenrobot.eventbus.Subscribe
    fun onLogUserOutEvent(event: LogUserOutEvent) {
        // If the wipe task fails, false is posted to logoutLiveData; on completion
        // NicknameSaveListener.run posts true.
        val completable = kb.e_2(kb.b_2(PinCodeSetupTask(wipeDataUseCase)).d(yb.a_2.b), bb.b_2.a())
        val subscription = jb.b_2(
            { logoutLiveData.j(false)
                AppLogger.logException("${LogTags.getTag(this@PinViewModel)}::onLogUserOutEvent error", it)
            },
            NicknameSaveListener(this)
        )
        completable.a(subscription)
        logoutSubscription = subscription
    }
}
