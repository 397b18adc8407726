/*
 * Holds a ConstraintLayout root with a button, two images, a label and a progress bar, all filled
 * by the constructor; getRoot returns the root for callers that expect a plain View.
 */
package ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ImageProgressBinding implements androidx.viewbinding.ViewBinding {

    public final Button button;

    public final TextView label;

    public final ImageView leftImage;

    public final ProgressBar progress;

    public final ImageView rightImage;

    public final ConstraintLayout root;

    /**
     * Parameter order differs from field order: the images come before the label and the progress
     * bar.
     */
    public ImageProgressBinding(ConstraintLayout root, Button button, ImageView leftImage, ImageView rightImage, TextView label, ProgressBar progress) {
        this.root = root;
        this.button = button;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.label = label;
        this.progress = progress;
    }

    @Override
    public final View getRoot() {
        return this.root;
    }
}
