package app.pin

class UnlockStateObserver<T>(val viewModel: PinViewModel) : fb.c_2<T> {
    override fun accept(locked: T) {
        // The value must be a Boolean; any other type throws ClassCastException.
        val isUnlocked = locked as Boolean
        viewModel.pinVerifiedLiveData
    }
}
