package app.ui.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The PIN entry dialog (layout pin_entry_dialog): close icon, PIN field, progress and confirm button. */
public final class PinEntryBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    public final ImageView closeView;

    public final EditText pinField;

    public final MaterialProgressBar progressBar;

    public final Button confirmButton;

    private PinEntryBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView closeView,
            @NonNull EditText pinField, @NonNull MaterialProgressBar progressBar, @NonNull Button confirmButton) {
        this.rootView = rootView;
        this.closeView = closeView;
        this.pinField = pinField;
        this.progressBar = progressBar;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static PinEntryBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.pin_entry_close, R.id.pin_entry_field, R.id.pin_entry_progress, R.id.pin_entry_confirm);
        return new PinEntryBinding((ConstraintLayout) rootView, (ImageView) views[0], (EditText) views[1],
                (MaterialProgressBar) views[2], (Button) views[3]);
    }
}
