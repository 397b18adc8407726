package binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;

/** The create-PIN introduction (layout fragment_create_pin_code). */
public final class FragmentCreatePinCodeBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final ImageView leftImage;

    public final ProgressBar progress;

    public final ImageView rightImage;

    public final TextView label;

    public final Button button;

    private FragmentCreatePinCodeBinding(@NonNull LinearLayout rootView, @NonNull ImageView leftImage,
            @NonNull ProgressBar progress, @NonNull ImageView rightImage, @NonNull TextView label,
            @NonNull Button button) {
        this.rootView = rootView;
        this.leftImage = leftImage;
        this.progress = progress;
        this.rightImage = rightImage;
        this.label = label;
        this.button = button;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCreatePinCodeBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView, R.id.create_pin_left_image, R.id.create_pin_progress,
                R.id.create_pin_right_image, R.id.create_pin_label, R.id.create_pin_button);
        return new FragmentCreatePinCodeBinding((LinearLayout) rootView, (ImageView) views[0],
                (ProgressBar) views[1], (ImageView) views[2], (TextView) views[3], (Button) views[4]);
    }
}
