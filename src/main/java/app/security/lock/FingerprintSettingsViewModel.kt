/*
 * Holds the injected preference use cases for the security settings screen and exposes four
 * LiveData values that SecuritySettingsFragment fills from io-thread reads and observes in turn.
 * The fragment stores the handle of each read it starts in the matching disposable field, and
 * onCleared releases them all when the ViewModel is discarded.
 */
package app.security.lock

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.sync4.PreferencesBinder
import app.sync4.PreferencesHolder
import app.sync4.PreferencesHolder3
import app.sync4.PreferencesManagerHolder
import app.sync4.PreferencesManagerHolder2
import app.sync4.PreferencesProvider
import app.sync4.SecurePreferencesHolder
import app.sync4.SettingsPreferencesHolder
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FingerprintSettingsViewModel @Inject constructor(
  val getUserFingerPrintUseCase: PreferencesManagerHolder2,
  val setUseFingerPrintUseCase: PreferencesHolder3,
  val setAllowLockScreenLoginUseCase: PreferencesBinder,
  val getAllowLockScreenLoginUseCase: PreferencesHolder,
  val getAndroid10AuthEnabledUseCase: PreferencesProvider,
  val setAndroid10AuthEnabledUseCase: SettingsPreferencesHolder,
  val getLockScheduleUseCase: PreferencesManagerHolder,
  val setLockScheduleUseCase: SecurePreferencesHolder) : ViewModel() {

  val useFingerprintState = MutableLiveData<Boolean>()
  val allowLockScreenLoginState = MutableLiveData<Boolean>()
  val android10AuthState = MutableLiveData<Boolean>()
  /**
   * Carries the picker index 0 to 4 from the stored schedule, or -1 when reading it failed.
   */
  val lockScheduleState = MutableLiveData<Int>()

  var useFingerprintDisposable: Disposable? = null
  var useFingerprintSubscription: Disposable? = null

  var allowLockScreenDisposable: Disposable? = null
  var allowLockScreenSubscription: Disposable? = null

  var android10AuthDisposable: Disposable? = null
  var android10AuthSubscription: Disposable? = null

  var lockScheduleDisposable: Disposable? = null
  var lockScheduleSubscription: Disposable? = null

  /**
   * Every handle is null-checked, so a read that was never started is simply skipped. Disposing
   * stops any read still running from posting into this ViewModel after it is cleared.
   */
  override fun onCleared() {
    useFingerprintDisposable?.let { it.dispose() }
    useFingerprintSubscription?.let { it.dispose() }
    allowLockScreenDisposable?.let { it.dispose() }
    allowLockScreenSubscription?.let { it.dispose() }
    android10AuthDisposable?.let { it.dispose() }
    android10AuthSubscription?.let { it.dispose() }
    lockScheduleDisposable?.let { it.dispose() }
    lockScheduleSubscription?.let { it.dispose() }
  }

}
