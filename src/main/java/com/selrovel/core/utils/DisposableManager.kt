/*
 * Collects Rx disposables and disposes all of them at once when an observed lifecycle owner
 * reaches ON_DESTROY, ignoring every other event. It only works after being added as an observer
 * to that owner's lifecycle.
 */
package com.selrovel.core.utils

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import javax.inject.Inject

class DisposableManager @Inject constructor() : LifecycleEventObserver {
    val disposables = CompositeDisposable()

    /** Keeps [disposable] until the owner is destroyed. */
    fun add(disposable: Disposable) = disposables.add(disposable)

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_START -> {}
            Lifecycle.Event.ON_RESUME -> {}

            Lifecycle.Event.ON_PAUSE -> {}
            Lifecycle.Event.ON_STOP -> {}
            // After this, CompositeDisposable disposes any disposable added later straight away
            // instead of keeping it.
            Lifecycle.Event.ON_DESTROY -> disposables.dispose()
            Lifecycle.Event.ON_ANY -> {}
        }
    }
}
