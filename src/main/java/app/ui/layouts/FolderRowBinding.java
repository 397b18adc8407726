package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/** One folder of the folder picker (layout folder_row). */
public final class FolderRowBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final ImageView badge;

    public final TextView title;

    public final TextView subtitle;

    public final SwitchCompat sharedSwitch;

    private FolderRowBinding(@NonNull LinearLayout rootView, @NonNull ImageView badge, @NonNull TextView title,
            @NonNull TextView subtitle, @NonNull SwitchCompat sharedSwitch) {
        this.rootView = rootView;
        this.badge = badge;
        this.title = title;
        this.subtitle = subtitle;
        this.sharedSwitch = sharedSwitch;
    }

    @NonNull
    public static FolderRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.folder_row, parent, attachToParent);
        View[] views = RequiredViews.find(root, R.id.folder_row_badge, R.id.folder_row_title, R.id.folder_row_subtitle,
                R.id.folder_row_switch);
        return new FolderRowBinding((LinearLayout) root, (ImageView) views[0], (TextView) views[1], (TextView) views[2],
                (SwitchCompat) views[3]);
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
