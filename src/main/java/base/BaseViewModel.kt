package base

import androidx.lifecycle.ViewModel
import io.reactivex.rxjava3.disposables.CompositeDisposable

/** Base of the screens' view models: their subscriptions end with the view model. */
open class BaseViewModel : ViewModel() {
    val compositeDisposable = CompositeDisposable()
    open val disposables: CompositeDisposable get() = compositeDisposable

    override fun onCleared() {
        compositeDisposable.dispose()
        super.onCleared()
    }
}
