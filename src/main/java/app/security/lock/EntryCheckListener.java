/*
 * Turns each toggle of a switch into an asynchronous save of the allow-lock-screen-login flag,
 * built from the view model's use case and the new checked state.
 */
package app.security.lock;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import android.widget.CompoundButton;

import preferences.AllowLockScreenSetter;

/**
 * Persists the lock screen login switch state through a scheduled write and keeps the resulting
 * subscriber on the view model.
 */
public final class EntryCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsFragment owner;

    public EntryCheckListener(SecuritySettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.setChecked(isChecked);
        FingerprintSettingsViewModel viewModel = owner.getViewModel();
        // Completable.create defers the work: AllowLockScreenSetter runs only when subscribed
        // below, once per subscription.
        Completable editorScope = Completable.create(new AllowLockScreenSetter(viewModel.getSetAllowLockScreenLoginUseCase(), isChecked));
        Scheduler scheduler = Schedulers.io();
        // The write runs on the io scheduler, so the use case is not invoked on the main thread
        // that calls this listener.
        Completable observeOn = editorScope.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        // No callbacks are passed, so completion is ignored and an error from the write goes to
        // RxJava's global error handler.
        Disposable disposableSubscriber = observeOn.subscribe();
        // Each toggle makes a new subscription; what happens to an earlier one depends on the view
        // model's setter.
        viewModel.setAllowLockScreenSubscription(disposableSubscriber);
    }
}
