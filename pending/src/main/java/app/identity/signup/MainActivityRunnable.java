/*
 * Asks the host activity returned by q0() to show its settings tab. Nothing happens unless that
 * result is a MainActivity, so a null result is ignored.
 */
package app.identity.signup;

import androidx.fragment.app.q_2;

import co.valrifen.android.ui.main.MainActivity;

public final class MainActivityRunnable implements Runnable {
    public final AddUserIdentityFragment fragment;

    public MainActivityRunnable(AddUserIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        q_2 hostActivity = fragment.q0();

        if (hostActivity instanceof MainActivity) {
            MainActivity activity = (MainActivity) hostActivity;
            activity.showSettingsTab();
        }
    }
}
