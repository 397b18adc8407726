package com.selrovel.signup.ui.createnewpincode

/**
 * Pin code screen states
 */
sealed class PinCodeState {
    /**
     * Idle state
     */
    object Idle : PinCodeState()

    /**
     * Pin code complete state
     */
    object PinComplete : PinCodeState()

    /**
     * Success state
     */
    object Success : PinCodeState()

    /**
     * Navigate state
     */
    object Navigate : PinCodeState()

    /**
     * Error state
     */
    object Error : PinCodeState()

    /**
     * Loading state
     */
    data class IsLoading(val isLoading: Boolean) : PinCodeState()
}
