package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** View binding of layout folder_picker_sheet: the folder filter's search, list and select button. */
public final class UserTwofaMigrationImpl implements ViewBinding {

    @NonNull public final LinearLayout root;
    @NonNull public final TextView tvSelect;
    @NonNull public final RecyclerView rvFolders;
    @NonNull public final SearchView searchView;

    private UserTwofaMigrationImpl(@NonNull LinearLayout root) {
        this.root = root;
        this.tvSelect = root.findViewById(R.id.tv_select);
        this.rvFolders = root.findViewById(R.id.rv_folders);
        this.searchView = root.findViewById(R.id.folder_search_view);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static UserTwofaMigrationImpl inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.folder_picker_sheet, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new UserTwofaMigrationImpl((LinearLayout) view);
    }
}
