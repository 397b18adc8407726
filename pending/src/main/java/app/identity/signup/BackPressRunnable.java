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
        ComponentActivity hostActivity = fragment.x0();

        // A null host activity or dispatcher ends the run quietly instead of throwing.
        if (hostActivity == null) {
            return;
        }

        OnBackPressedDispatcher dispatcher = hostActivity.a();

        if (dispatcher == null) {
            return;
        }

        dispatcher.c();
    }
}
