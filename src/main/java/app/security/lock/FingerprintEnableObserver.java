/*
 * Writes the Boolean it receives into the view model's use-fingerprint state with setValue and
 * returns Unit.INSTANCE; a non-Boolean argument fails the cast.
 */
package app.security.lock;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

public final class FingerprintEnableObserver implements Function1 {
    public final FingerprintSettingsViewModel viewModel;

    public FingerprintEnableObserver(FingerprintSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        viewModel.getUseFingerprintState().setValue((Boolean) obj);
        return Unit.INSTANCE;
    }
}
