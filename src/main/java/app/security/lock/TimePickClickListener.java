/*
 * Handles a click in the lock-schedule dialog by reading the picker's current value and saving it
 * on the io scheduler through the view model's set-lock-schedule use case, with the subscription
 * stored on the view model. On completion FingerprintEnableRunnable copies the value into the
 * lock-schedule state, while errors go through LockScheduleConsumer to LockScheduleErrorHandler,
 * which logs them. The summary text is updated from the holder's labels right away, not when the
 * save finishes.
 */
package app.security.lock;

import io.reactivex.Completable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.Scheduler;
import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ui.layouts.SecuritySettingsBinding;

import preferences.LockScheduleSetter;

/**
 * Saves the picked lock schedule, then updates the summary text using the value that was saved.
 */
public final class TimePickClickListener implements DialogInterface.OnClickListener {
    public final SecuritySettingsFragment owner;
    public final ScheduleDialogHolder picker;
    public final int selectedIndex;

    public TimePickClickListener(SecuritySettingsFragment owner, ScheduleDialogHolder picker, int selectedIndex) {
        this.owner = owner;
        this.picker = picker;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SecuritySettingsFragment securitySettingsFragment = owner;
        FingerprintSettingsViewModel viewModel = securitySettingsFragment.getViewModel();
        ScheduleDialogHolder picker = this.picker;
        NumberPicker numberPicker = picker.getPicker();
        int value;
        // Without a picker the value falls back to 0, which is then both saved and used as the
        // label index.
        if (numberPicker != null) {
            value = numberPicker.getValue();
        } else {
            value = 0;
        }
        // The value saved is the one read from the picker at click time, so the dialog's current
        // position wins.
        Completable editorScope = Completable.create(new LockScheduleSetter(viewModel.getSetLockScheduleUseCase(), value));
        Scheduler scheduler = Schedulers.io();
        Completable observeOn = editorScope.subscribeOn(scheduler).observeOn(AndroidSchedulers.mainThread());
        // Runs only when the save completes without error, so the lock-schedule state never shows
        // a value that failed to save.
        FingerprintEnableRunnable onComplete = new FingerprintEnableRunnable(viewModel, value);
        Disposable callbackSubscriber = observeOn.subscribe(onComplete, new LockScheduleConsumer(new LockScheduleErrorHandler(viewModel)));
        viewModel.setLockScheduleSubscription(callbackSubscriber);
        // The summary is set immediately, before the background save finishes, and is left as is
        // if the save later fails.
        SecuritySettingsBinding securitySettingsBinding = securitySettingsFragment.getBinding();
        if (securitySettingsBinding != null) {
            TextView textView = securitySettingsBinding.scheduleText;
            // Any value other than -1 indexes getValues() directly, so value 2 shows
            // getValues()[2], and a value at or past the array's length throws
            // ArrayIndexOutOfBoundsException.
            if (textView != null) {
                // Index -1 (nothing selected) falls back to label 4, so labels must hold at least
                // five entries. The label follows the saved value.
                textView.setText(picker.getValues()[value == -1 ? 4 : value]);
            }
        }
    }
}
