/*
 * Holds a ConstraintLayout root with a left and a right button, both stored by the constructor;
 * getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TwoButtonBinding implements androidx.viewbinding.ViewBinding {

    public final Button leftButton;

    public final ConstraintLayout root;

    public final Button rightButton;

    /**
     * Left comes before right, and swapping them still compiles.
     */
    public TwoButtonBinding(ConstraintLayout root, Button leftButton, Button rightButton) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
