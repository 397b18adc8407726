package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** View binding of layout folder_item: one folder of the folder picker. */
public final class FolderItemBinding implements ViewBinding {

    @NonNull public final LinearLayout root;
    @NonNull public final TextView tvFolderName;
    @NonNull public final TextView tvFolderDesc;
    @NonNull public final RadioButton radioSelection;
    @NonNull public final TextView tvItemCount;

    private FolderItemBinding(@NonNull LinearLayout root) {
        this.root = root;
        this.tvFolderName = root.findViewById(R.id.tv_folder_name);
        this.tvFolderDesc = root.findViewById(R.id.tv_folder_desc);
        this.radioSelection = root.findViewById(R.id.radio_selection);
        this.tvItemCount = root.findViewById(R.id.tv_item_count);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FolderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.folder_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new FolderItemBinding((LinearLayout) view);
    }
}
