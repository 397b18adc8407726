package disposable

/** A subscription (RxJava 3) under the name the add-login model imports. */
typealias RxDisposable = io.reactivex.rxjava3.disposables.Disposable
