/*
 * Groups a ConstraintLayout root with an action button and a message text so callers use typed
 * fields; the constructor only stores the three views it is given, and getRoot returns the root
 * for display.
 */
package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonMessageBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public final Button actionButton;

    public final TextView messageView;

    public ButtonMessageBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
            @NonNull TextView messageView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
