package viewmodel

import app.common.AppLogger
import base.BaseViewModel
import io.reactivex.rxjava3.schedulers.Schedulers

/** The sign-up activity's view model: once the socket is authenticated, it loads the shared folders. */
class SignupViewModel(val signupRepository: SignupRepository) : BaseViewModel() {

    fun requestFolders() {
        compositeDisposable.add(
            signupRepository.requestFolders()
                .subscribeOn(Schedulers.io())
                .subscribe(
                    { AppLogger.logDebug("SignupViewModel::requestFolders done") },
                    { AppLogger.logException("SignupViewModel::requestFolders error", it) },
                )
        )
    }
}
