/*
 * Holds the verify screen's state. The event LiveData receives VerifyState values from the
 * handlers and is rendered by VerifyStateObserver. The reCAPTCHA client is kept once it has been
 * created. The Rx subscriptions for signup calls are disposed in onCleared, so pending requests
 * stop with the ViewModel.
 */
package app.signup2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.common.ApiErrorMapper
import app.state.StateValue
import app.sync.RegionPreference as AppPreferences
import app.sync.RegionPreference
import auth.SignupRepository
import app.signup.state.VerifyState
import com.google.android.recaptcha.RecaptchaTasksClient
import io.reactivex.rxjava3.disposables.CompositeDisposable as DisposableBag

class VerifyViewModel(
    savedStateHandle: SavedStateHandle,
    val signupRepository: SignupRepository,
    val eventLogger: ApiErrorMapper,
    val regionRepository: RegionPreference,
    val preferences: AppPreferences
) : ViewModel() {

    /**
     * Stays null until assigned; while it is null, Continue starts no captcha task.
     */
    var recaptchaClient: RecaptchaTasksClient? = null //captcha related

    val compositeDisposable = DisposableBag()
    val _events = MutableLiveData<StateValue<VerifyState>>()
    /**
     * Exposes the same mutable instance as _events, not a read-only view.
     */
    val events: MutableLiveData<StateValue<VerifyState>> get() = _events

    val loadingState = MutableLiveData<Boolean>()

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
