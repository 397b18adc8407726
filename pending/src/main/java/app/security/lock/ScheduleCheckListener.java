package app.security.lock;

import android.widget.CompoundButton;

import preferences.AllowLockScreenSetter;

/**
 * Persists the lock screen login switch state through a scheduled write and keeps the subscriber
 * on the view model.
 */
public final class ScheduleCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final SecuritySettingsFragment owner;

    public ScheduleCheckListener(SecuritySettingsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        // Setting the same value again does not re-invoke this listener.
        compoundButton.setChecked(z);
        FingerprintSettingsViewModel viewModel = owner.getViewModel();
        Sa.a_2 editorScope = new Sa.a_2(new AllowLockScreenSetter(viewModel.setAllowLockScreenLogin, z));
        Ka.h scheduler = Ab.a_2.a;
        V4.b_2.c(scheduler, "scheduler is null");
        J7.a_2 observeOn = new Sa.b_2(new Sa.c_2(editorScope, scheduler), La.a_2.a());
        Ra.c_2 disposableSubscriber = new Ra.c_2();
        observeOn.x(disposableSubscriber);
        // Each toggle overwrites this reference with the newest subscriber.
        viewModel.allowLockScreenSubscription = disposableSubscriber;
    }
}
