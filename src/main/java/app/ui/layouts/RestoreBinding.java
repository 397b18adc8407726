package app.ui.layouts;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** The restore screen (layout restore_screen): its message and the list of backup files. */
public final class RestoreBinding implements ViewBinding {

    @NonNull public final LinearLayout root;

    public final TextView message;

    public final LinearLayout files;

    private RestoreBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.message = root.findViewById(R.id.restore_message);
        this.files = root.findViewById(R.id.restore_files);
    }

    @NonNull
    public static RestoreBinding bind(@NonNull View view) {
        return new RestoreBinding((LinearLayout) view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
