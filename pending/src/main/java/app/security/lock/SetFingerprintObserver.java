/*
 * Hands the Integer it receives to the view model's lockScheduleState through its j method and
 * returns Vb.A_2.a; a non-Integer argument fails the cast.
 */
package app.security.lock;

import Vb.A_2;

import kotlin.jvm.functions.Function1;

public final class SetFingerprintObserver implements Function1 {
    public final FingerprintSettingsViewModel viewModel;

    public SetFingerprintObserver(FingerprintSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        viewModel.lockScheduleState.j((Integer) obj);
        return A_2.a;
    }
}
