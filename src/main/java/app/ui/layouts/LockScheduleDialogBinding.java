package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The auto-lock schedule dialog's content (layout lock_schedule_dialog). */
public final class LockScheduleDialogBinding implements ViewBinding {

    @NonNull public final View root;
    public final NumberPicker timePicker;

    private LockScheduleDialogBinding(View root, NumberPicker timePicker) {
        this.root = root;
        this.timePicker = timePicker;
    }

    @NonNull
    public static LockScheduleDialogBinding inflate(@NonNull LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.lock_schedule_dialog, null, false);
        return new LockScheduleDialogBinding(view, (NumberPicker) RequiredViews.find(view, R.id.time_picker)[0]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
