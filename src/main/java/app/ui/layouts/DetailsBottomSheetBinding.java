package app.ui.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import co.valrifen.android.R;

/**
 * The item sheet (layout details_bottom_sheet): title and subtitle, avatar or badge, the two answer
 * rows (label and image each) and the optional password rows.
 */
public final class DetailsBottomSheetBinding implements ViewBinding {

    @NonNull public final View root;
    public final TextView title;
    public final TextView subtitle;
    public final ImageView avatar;
    public final ImageView badge;
    public final View firstButton;
    public final TextView topLabel;
    public final ImageView imageTop;
    public final View secondButton;
    public final TextView bottomLabel;
    public final ImageView imageBottom;
    public final View passOutLayout;
    public final View passLoginLayout;
    public final TextView thirdLabel;
    public final ImageView thirdImage;

    private DetailsBottomSheetBinding(@NonNull View root) {
        this.root = root;
        this.title = root.findViewById(R.id.sheet_title);
        this.subtitle = root.findViewById(R.id.sheet_subtitle);
        this.avatar = root.findViewById(R.id.sheet_avatar);
        this.badge = root.findViewById(R.id.sheet_badge);
        this.firstButton = root.findViewById(R.id.sheet_first_button);
        this.topLabel = root.findViewById(R.id.sheet_top_label);
        this.imageTop = root.findViewById(R.id.sheet_image_top);
        this.secondButton = root.findViewById(R.id.sheet_second_button);
        this.bottomLabel = root.findViewById(R.id.sheet_bottom_label);
        this.imageBottom = root.findViewById(R.id.sheet_image_bottom);
        this.passOutLayout = root.findViewById(R.id.sheet_pass_out);
        this.passLoginLayout = root.findViewById(R.id.sheet_pass_login);
        this.thirdLabel = root.findViewById(R.id.sheet_third_label);
        this.thirdImage = root.findViewById(R.id.sheet_third_image);
    }

    @NonNull
    public static DetailsBottomSheetBinding bind(@NonNull View root) {
        return new DetailsBottomSheetBinding(root);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
