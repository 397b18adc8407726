/*
 * Saves a switch's checked state through the view model's Android 10 auth use case: the write runs
 * on the io scheduler, its result is observed on the main thread, and the subscription is stored
 * on the view model.
 */
package app.security.lock;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import android.widget.CompoundButton;

import preferences.Android10AuthSetter;

public final class ScheduleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsFragment owner;

    public ScheduleCheckListener(SecuritySettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        compoundButton.setChecked(isChecked);
        FingerprintSettingsViewModel viewModel = owner.getViewModel();
        Completable editorScope = Completable.create(new Android10AuthSetter(viewModel.getSetAndroid10AuthEnabledUseCase(), isChecked));
        Scheduler scheduler = Schedulers.io();
        Completable observeOn = editorScope.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        // No callbacks are given, so success is silent and an error reaches RxJava's global error
        // handler.
        Disposable disposableSubscriber = observeOn.subscribe();
        viewModel.setAndroid10AuthSubscription(disposableSubscriber);
    }
}
