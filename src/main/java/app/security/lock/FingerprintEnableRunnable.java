/*
 * Completion action that stores the schedule captured at construction into the view model's
 * lock-schedule state; TimePickClickListener passes it as onComplete, so it runs only after a
 * successful save.
 */
package app.security.lock;

public final class FingerprintEnableRunnable implements io.reactivex.functions.Action {
    public final int schedule;
    public final FingerprintSettingsViewModel viewModel;

    public FingerprintEnableRunnable(FingerprintSettingsViewModel viewModel, int schedule) {
        this.viewModel = viewModel;
        this.schedule = schedule;
    }

    @Override
    public void run() {
        viewModel.getLockScheduleState().setValue(schedule);
    }
}
