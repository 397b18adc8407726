/*
 * Callback that, on each invocation, gets the fragment's view model, runs that model's update use
 * case and returns A_2.a.
 */
package app.ui;

import kotlin.jvm.functions.Function1;

import Vb.A_2;

public final class ToggleHandler implements Function1 {
    public final UserIdCardFragment fragment;

    public ToggleHandler(UserIdCardFragment userIdCardFragment) {
        this.fragment = userIdCardFragment;
    }

    @Override
    public final Object invoke(Object p1) {
        // A non-Boolean argument throws ClassCastException here, before the update runs.
        Boolean checked = (Boolean) p1;
        this.fragment.getViewModel().getUpdateUseCase().execute();
        return A_2.a;
    }
}
