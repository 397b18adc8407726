package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import me.grantland.widget.AutofitTextView;

/** One category row of the list: icon, label and item count. */
public final class CategoryBinding implements ViewBinding {

    @NonNull public final ConstraintLayout root;

    public final TextView count;

    public final ImageView icon;

    public final AutofitTextView label;

    public CategoryBinding(@NonNull ConstraintLayout root, @NonNull TextView count, @NonNull ImageView icon,
            @NonNull AutofitTextView label) {
        this.root = root;
        this.count = count;
        this.icon = icon;
        this.label = label;
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
