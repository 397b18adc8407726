/*
 * Holds the validation screen's state and runs the session-renewal request. It reads sessionToken
 * from the SavedStateHandle on construction, so creation throws if the navigation arguments are
 * missing. renewSession requests a session on an I/O thread and delivers loading changes, result
 * and error on the main thread; its subscription goes into compositeDisposable, which the fragment
 * clears in onDestroy.
 */
package com.selrovel.signup.ui.validation

import progress.ProgressConsumer as FunctionConsumer
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import auth.SignupRepository
import auth.VerificationRepository
import base.BaseViewModel
import app.state.StateValue
import callbacks.ViewModelCallback
import app.common.AppLogger
import app.common.AppStorage
import common.DeviceIdProvider
import app.core.util.LogTags
import app.backup.CallbackTransaction as FunctionAction
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import app.socket.SocketClient
import state.ValidationState
import validation.RenewSessionErrorHandler
import validation.SessionLoadingUpdater

class ValidationViewModel(val savedStateHandle: SavedStateHandle,
                                              val repository: SignupRepository,
                                              val dataStore: VerificationRepository,
                                              val dataSource: AppStorage,
                                              val mykiSocket: SocketClient
): BaseViewModel() {
    // The collaborators under the names the validation listeners read them by.
    val keyRepository: VerificationRepository get() = dataStore
    val keyStore: AppStorage get() = dataSource
    val socket: SocketClient get() = mykiSocket
    /**
     * The LiveData holds no value until first set, and a StateValue may carry a null
     * ValidationState.
     */
    val state = MutableLiveData<StateValue<ValidationState?>?>()
    /**
     * Starts as the token from the navigation arguments; as a var it can be replaced later.
     */
    var sessionToken = ValidationFragmentArgs.fromSavedStateHandle(savedStateHandle).sessionToken

    fun renewSession(email: String, context: Context) {
        AppLogger.logDebug(LogTags.getSource(this) + "::renewSession")
        val deviceId = DeviceIdProvider.getDeviceId(context)
        // Only email and device ID vary; the second argument is always empty and the flag false.
        val sessionRequest = repository.requestSession(email, "", deviceId, false)
        val loadingUpdater = SessionLoadingUpdater(this)
        // Work runs in the background, results are delivered on the main thread
        val observed = sessionRequest.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        // doOnSubscribe runs when the request starts and doFinally after success, error or
        // disposal, both bound to the same SessionLoadingUpdater.
        val hooked = observed.doOnSubscribe(FunctionConsumer(loadingUpdater, 1))
            .doFinally(FunctionAction(loadingUpdater))
        // Success goes to ViewModelCallback and failure to RenewSessionErrorHandler, both on the
        // main thread.
        val observer = hooked.subscribe(ViewModelCallback(this, 1), RenewSessionErrorHandler(this))
        compositeDisposable.add(observer)
    }

}
