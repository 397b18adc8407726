package app.security.lock;

import android.content.DialogInterface;
import android.widget.NumberPicker;
import android.widget.TextView;

import app.ui.layouts.SecuritySettingsBinding;

import preferences.LockScheduleSetter;

/**
 * Saves the picked lock schedule, then updates the summary text using the index captured when the
 * dialog was built.
 */
public final class TimePickClickListener implements DialogInterface.OnClickListener {
    public final SecuritySettingsFragment owner;
    public final ScheduleDialogHolder picker;
    public final int selectedIndex;

    public TimePickClickListener(SecuritySettingsFragment owner, ScheduleDialogHolder picker, int i) {
        this.owner = owner;
        this.picker = picker;
        this.selectedIndex = i;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        SecuritySettingsFragment securitySettingsFragment = owner;
        FingerprintSettingsViewModel viewModel = securitySettingsFragment.getViewModel();
        ScheduleDialogHolder picker = this.picker;
        NumberPicker numberPicker = picker.numberPicker;
        int value;
        if (numberPicker != null) {
            value = numberPicker.getValue();
        } else {
            // Without a picker, the schedule saved is 0.
            value = 0;
        }
        Sa.a_2 editorScope = new Sa.a_2(new LockScheduleSetter(viewModel.setLockSchedule, value));
        Ka.h scheduler = Ab.a_2.a;
        V4.b_2.c(scheduler, "scheduler is null");
        J7.a_2 observeOn = new Sa.b_2(new Sa.c_2(editorScope, scheduler), La.a_2.a());
        // On success the saved value is pushed to lockScheduleState; errors are only logged.
        FingerprintEnableRunnable onComplete = new FingerprintEnableRunnable(viewModel, value);
        Ra.a_2 callbackSubscriber = new Ra.a_2(new LockScheduleConsumer(new LockScheduleErrorHandler(viewModel)), onComplete);
        observeOn.x(callbackSubscriber);
        viewModel.lockScheduleSubscription = callbackSubscriber;
        SecuritySettingsBinding securitySettingsBinding = securitySettingsFragment.binding;
        if (securitySettingsBinding != null) {
            TextView textView = securitySettingsBinding.scheduleText;
            if (textView != null) {
                // Index -1 (nothing selected) falls back to label 4, so labels must hold at least
                // five entries. The label follows selectedIndex, not the saved value.
                textView.setText(picker.labels[selectedIndex == -1 ? 4 : selectedIndex]);
            }
        }
    }
}
