/*
 * Turns each toggle of the switch into an asynchronous save of the use-fingerprint flag through
 * the view model's use case, passing the new checked state.
 */
package app.security.lock;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import android.widget.CompoundButton;

import app.sync4.FingerprintSetter;

/**
 * Persists the fingerprint switch state through a scheduled write and keeps the
 * subscriber on the view model.
 */
public final class FingerprintCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsFragment owner;

    public FingerprintCheckListener(SecuritySettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.setChecked(isChecked);
        FingerprintSettingsViewModel viewModel = owner.getViewModel();
        // Nothing runs yet; FingerprintSetter is invoked only when the subscribe call below starts
        // the Completable.
        Completable editorScope = Completable.create(new FingerprintSetter(viewModel.getSetUseFingerPrintUseCase(), isChecked));
        Scheduler scheduler = Schedulers.io();
        // subscribeOn moves the write off the calling main thread onto io, while observeOn brings
        // the terminal event back to the main thread.
        Completable observeOn = editorScope.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        // Subscribing without callbacks means success is silent and a failed write reaches
        // RxJava's global error handler instead of any local logging.
        Disposable disposableSubscriber = observeOn.subscribe();
        // The view model keeps the Disposable, replacing its stored one on every toggle.
        viewModel.setUseFingerprintSubscription(disposableSubscriber);
    }
}
