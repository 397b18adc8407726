/*
 * Sends a back press through the host activity's OnBackPressedDispatcher, so registered back
 * callbacks run as for a user back press. It does nothing when the fragment has no activity.
 */
package app.identity.signup;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedDispatcher;

public final class BackPressRunnable implements Runnable {
    public final AddUserIdentityFragment fragment;

    public BackPressRunnable(AddUserIdentityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ComponentActivity hostActivity = fragment.getActivity();

        if (hostActivity == null) {
            return;
        }

        OnBackPressedDispatcher dispatcher = hostActivity.getOnBackPressedDispatcher();

        if (dispatcher == null) {
            return;
        }

        dispatcher.onBackPressed();
    }
}
