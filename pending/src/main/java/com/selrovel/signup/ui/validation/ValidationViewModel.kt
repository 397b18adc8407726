package com.selrovel.signup.ui.validation

import adapters.FunctionConsumer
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
import data.FunctionAction
import mainthread.MainThreadScheduler
import observers.CallbackObserver
import operators.ActionHookResult
import operators.ConsumerHookResult
import operators.ObserveOnResult
import schedulers.BackgroundSchedulers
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
    val state = MutableLiveData<StateValue<ValidationState?>?>()
    /**
     * This is read once, when the ViewModel is built. Building it therefore fails with
     * IllegalArgumentException unless all five arguments are present.
     */
    var sessionToken = ValidationFragmentArgs.fromSavedStateHandle(savedStateHandle).sessionToken

    fun renewSession(email: String, context: Context) {
        AppLogger.logDebug(LogTags.getSource(this) + "::renewSession")
        val deviceId = DeviceIdProvider.getDeviceId(context)
        val sessionRequest = repository.requestSession(email, "", deviceId, false)
        val loadingUpdater = SessionLoadingUpdater(this)
        // Work runs in the background, results are delivered on the main thread
        val observed = ObserveOnResult(
            sessionRequest.subscribeOn(BackgroundSchedulers.IO),
            MainThreadScheduler.get()
        )
        // The same loading updater is attached twice, once as a consumer and once as an action.
        val hooked = ActionHookResult(
            ConsumerHookResult(observed, FunctionConsumer(loadingUpdater, 1)),
            FunctionAction(loadingUpdater)
        )
        val observer = CallbackObserver(ViewModelCallback(this, 1), RenewSessionErrorHandler(this))
        hooked.subscribe(observer)
        // Adding the observer to the composite ties the request's lifetime to the composite, so
        // clearing the composite cancels it.
        compositeDisposable.add(observer)
    }

}
