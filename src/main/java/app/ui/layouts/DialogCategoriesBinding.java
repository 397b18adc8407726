package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** View binding of layout dialog_categories: the add-item type picker's grid and close button. */
public final class DialogCategoriesBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final RecyclerView addDialogCategoriesRecylerview;
    @Nullable public final ImageView closeButton;

    private DialogCategoriesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.addDialogCategoriesRecylerview = rootView.findViewById(R.id.add_dialog_categories_recylerview);
        this.closeButton = rootView.findViewById(R.id.close_button);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.dialog_categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new DialogCategoriesBinding((LinearLayout) root);
    }
}
