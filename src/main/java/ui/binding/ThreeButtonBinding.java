/*
 * Holds a ConstraintLayout root with cancel, left and right buttons; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ThreeButtonBinding implements androidx.viewbinding.ViewBinding {

    public final ConstraintLayout root;

    public final Button cancelButton;

    public final Button leftButton;

    public final Button rightButton;

    /**
     * All three buttons share one type, so swapped arguments compile but bind the wrong fields.
     */
    public ThreeButtonBinding(ConstraintLayout root, Button cancelButton, Button leftButton, Button rightButton) {
        this.root = root;
        this.cancelButton = cancelButton;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
