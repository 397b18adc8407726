package app.ui.layouts;

import android.view.View;
import android.widget.Button;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Holds a CoordinatorLayout root with a button and a circular image. Callers build it through the
 * constructor.
 */
public final class CoordinatorButtonBinding implements ViewBinding {

    public final CoordinatorLayout root;

    public final de.hdodenhof.circleimageview.CircleImageView avatar;

    public final Button button;

    /**
     * The constructor takes layout, button, image, in that order.
     */
    public CoordinatorButtonBinding(final CoordinatorLayout cl,
                                     final Button b, final CircleImageView c) {
        root = cl;
        button = b;
        avatar = c;
    }

    @Override
    public View getRoot() {
        return root;
    }

}
