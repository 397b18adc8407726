package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** View binding of layout categories. */
public final class CategoriesBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;
    @NonNull public final TextView titleText;
    @NonNull public final TextView folderName;
    @NonNull public final ImageView selectFolder;
    @NonNull public final ImageView search;
    @NonNull public final ImageView notifications;
    @NonNull public final ProgressBar loadingIndicator;
    @NonNull public final RecyclerView folderRecycler;

    private CategoriesBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
        this.titleText = rootView.findViewById(R.id.categories_title);
        this.folderName = rootView.findViewById(R.id.categories_folder_name);
        this.selectFolder = rootView.findViewById(R.id.categories_select_folder);
        this.search = rootView.findViewById(R.id.categories_search);
        this.notifications = rootView.findViewById(R.id.categories_notifications);
        this.loadingIndicator = rootView.findViewById(R.id.categories_loading);
        this.folderRecycler = rootView.findViewById(R.id.categories_recycler);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CategoriesBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CategoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.categories, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CategoriesBinding bind(@NonNull View rootView) {
        return new CategoriesBinding((LinearLayout) rootView);
    }
}
