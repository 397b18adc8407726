/*
 * Casts the received value to Boolean and posts it to pinVerifiedLiveData; postValue may be called
 * from any thread.
 */
package app.pin

class UnlockStateObserver<T : Any>(val viewModel: PinViewModel) : io.reactivex.rxjava3.functions.Consumer<T> {
    override fun accept(locked: T) {
        val isUnlocked = locked as Boolean
        viewModel.pinVerifiedLiveData.postValue(isUnlocked)
    }
}
