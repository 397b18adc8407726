package com.selrovel.signup.ui.createnewpincode

import app.common.AppLogger
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import app.core.util.tag
import app.state.StateValue

/**
 * Pin entry failure handler
 * @param viewModel The view model
 */
class PinEntryFailureHandler<T : Any>(private val viewModel: CreateNewPinCodeViewModel) :
    ValueConsumer<T> {

    /**
     * Pin entry failure handler
     * @param t The error
     */
    override fun accept(t: T) {
        // Every value is treated as a Throwable. Any other T fails this cast with
        // ClassCastException.
        val error = t as Throwable
        AppLogger.logError(tag(viewModel) + "::logPinEntryToDB failure", error)
        viewModel.state.postValue(StateValue(PinCodeState.Error))
    }

}
