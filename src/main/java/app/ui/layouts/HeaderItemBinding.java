package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import me.grantland.widget.AutofitTextView;

/**
 * Holds a ConstraintLayout root with an image and an autofit text view.
 */
public final class HeaderItemBinding implements ViewBinding {

    public final ConstraintLayout root;

    public final ImageView icon;

    public final me.grantland.widget.AutofitTextView description;

    /**
     * image is stored as icon and text as desclabel.
     */
    public HeaderItemBinding(ConstraintLayout root, ImageView image, AutofitTextView text) {
        this.root = root;
        this.icon = image;
        this.description = text;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
