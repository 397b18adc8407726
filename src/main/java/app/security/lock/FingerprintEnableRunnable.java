package app.security.lock;

/**
 * Completion action that publishes the schedule value captured at construction to
 * lockScheduleState.
 */
public final class FingerprintEnableRunnable implements io.reactivex.functions.Action {
    public final int enabled;
    public final FingerprintSettingsViewModel viewModel;

    public FingerprintEnableRunnable(FingerprintSettingsViewModel viewModel, int i) {
        this.viewModel = viewModel;
        this.enabled = i;
    }

    @Override
    public void run() {
        viewModel.getLockScheduleState().setValue(enabled);
    }
}
