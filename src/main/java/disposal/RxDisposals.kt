package disposal

import io.reactivex.rxjava3.disposables.Disposable

/** Ends a subscription (the add-login model's name for it). */
object RxDisposals {
    @JvmStatic fun dispose(disposable: Disposable) = disposable.dispose()
}
