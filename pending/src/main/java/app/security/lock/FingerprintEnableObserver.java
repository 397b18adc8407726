package app.security.lock;

import Vb.A_2;

import function.l_2;

/**
 * Publishes an emitted Boolean to useFingerprintState; any other type fails the cast.
 */
public final class FingerprintEnableObserver implements l_2 {
    public final FingerprintSettingsViewModel viewModel;

    public FingerprintEnableObserver(FingerprintSettingsViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public Object invoke(Object obj) {
        viewModel.useFingerprintState.j((Boolean) obj);
        return A_2.a;
    }
}
