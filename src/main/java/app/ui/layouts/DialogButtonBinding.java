package app.ui.layouts;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds a CoordinatorLayout root with a button and a circular image, built directly by the caller.
 */
public final class DialogButtonBinding implements ViewBinding {

    public final CoordinatorLayout root;

    public final CircleImageView avatar;

    public final Button button;

    /**
     * The constructor takes layout, button, image, in that order.
     */
    public DialogButtonBinding(final CoordinatorLayout cl, final Button b, final CircleImageView c) {
        root = cl;
        button = b;
        avatar = c;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
