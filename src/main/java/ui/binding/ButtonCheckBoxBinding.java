/*
 * Groups a ConstraintLayout root with two buttons and a check box, and getRoot returns that root.
 * bind looks the three children up by id, and the returned array follows the id order, so
 * views[0..2] must match the casts.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;

public final class ButtonCheckBoxBinding implements androidx.viewbinding.ViewBinding {

    public final CheckBox checkBox;

    public final Button leftButton;

    public final Button rightButton;

    public final ConstraintLayout root;

    public ButtonCheckBoxBinding(ConstraintLayout root, Button leftButton, CheckBox checkBox, Button rightButton) {
        this.root = root;
        this.leftButton = leftButton;
        this.checkBox = checkBox;
        this.rightButton = rightButton;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }

    public static ButtonCheckBoxBinding bind(View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.confirm_left_button, R.id.confirm_check_box,
                R.id.confirm_right_button);
        // rootView itself must be a ConstraintLayout, or the cast throws ClassCastException.
        return new ButtonCheckBoxBinding((ConstraintLayout) rootView, (Button) views[0], (CheckBox) views[1],
                (Button) views[2]);
    }
}
