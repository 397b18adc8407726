package com.selrovel.signup.ui.createnewpincode

import app.common.AppLogger
import io.reactivex.rxjava3.functions.Consumer as ValueConsumer
import app.core.util.tag
import app.state.StateValue

/**
 * Set pin code failure handler
 * @param viewModel The view model
 */
class SetPinCodeFailureHandler<T : Any>(private val viewModel: CreateNewPinCodeViewModel) :
    ValueConsumer<T> {

    /**
     * Set pin code failure handler
     * @param t The error
     */
    override fun accept(t: T) {
        // Every value is treated as a Throwable. Any other T fails this cast with
        // ClassCastException.
        val error = t as Throwable
        AppLogger.logError(tag(viewModel) + "::setPinCode failure", error)

        viewModel.state.postValue(StateValue(PinCodeState.Error))
    }
}
