/*
 * Holds a ConstraintLayout root and its form parts: a spinner, an input field, a button, a
 * progress bar, a container, and four text views for title, label, hint and error. The constructor
 * only stores them, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public final class SpinnerFormBinding implements androidx.viewbinding.ViewBinding {

    public final Button button;

    public final RelativeLayout container;

    public final EditText input;

    public final TextView labelText;

    public final TextView hintText;

    public final TextView errorText;

    public final MaterialProgressBar progressBar;

    public final ConstraintLayout root;

    public final AppCompatSpinner spinner;

    public final TextView titleText;

    /**
     * Takes ten arguments in a fixed order, starting with the progress bar and the spinner. The
     * four TextView parameters share one type, so swapping them still compiles but binds the wrong
     * views.
     */
    public SpinnerFormBinding(ConstraintLayout root, MaterialProgressBar progressBar, AppCompatSpinner spinner, Button button, RelativeLayout container, TextView titleText, EditText input, TextView labelText, TextView hintText, TextView errorText) {
        this.root = root;
        this.progressBar = progressBar;
        this.spinner = spinner;
        this.button = button;
        this.container = container;
        this.titleText = titleText;
        this.input = input;
        this.labelText = labelText;
        this.hintText = hintText;
        this.errorText = errorText;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
