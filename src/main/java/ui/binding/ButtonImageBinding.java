/*
 * Holds a ConstraintLayout root with two buttons and an image view, and is built only through its
 * constructor; getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ButtonImageBinding implements androidx.viewbinding.ViewBinding {

    public final ImageView imageView;

    public final Button leftButton;

    public final Button rightButton;

    public final ConstraintLayout root;

    /**
     * Arguments come in root, left, right, image order, unlike the order of the field
     * declarations.
     */
    public ButtonImageBinding(ConstraintLayout root, Button leftButton, Button rightButton, ImageView imageView) {
        this.root = root;
        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.imageView = imageView;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
