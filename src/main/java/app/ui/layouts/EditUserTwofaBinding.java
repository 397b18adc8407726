package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import co.valrifen.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The 2FA edit form (layout edit_twofa_view): the name and key fields, the linked-account row, the
 * notes field and save; the header title is the folder's.
 */
public final class EditUserTwofaBinding implements ViewBinding {

    @NonNull public final ConstraintLayout rootView;

    public final Toolbar toolbar;
    public final TextView titleView;
    public final TextInputLayout emailLayout;
    public final TextInputEditText emailInput;
    public final TextInputLayout bioLayout;
    public final TextInputEditText bioInput;
    public final LinearLayout contentContainer;
    public final CircleImageView avatarImage;
    public final TextView subtitleView;
    public final TextInputEditText nameInput;
    public final Button saveButton;

    private EditUserTwofaBinding(@NonNull ConstraintLayout rootView, View[] views) {
        this.rootView = rootView;
        this.toolbar = (Toolbar) views[0];
        this.titleView = (TextView) views[1];
        this.emailLayout = (TextInputLayout) views[2];
        this.emailInput = (TextInputEditText) views[3];
        this.bioLayout = (TextInputLayout) views[4];
        this.bioInput = (TextInputEditText) views[5];
        this.contentContainer = (LinearLayout) views[6];
        this.avatarImage = (CircleImageView) views[7];
        this.subtitleView = (TextView) views[8];
        this.nameInput = (TextInputEditText) views[9];
        this.saveButton = (Button) views[10];
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static EditUserTwofaBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.edit_twofa_view, parent, false));
    }

    @NonNull
    public static EditUserTwofaBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.edit_twofa_toolbar, R.id.twofa_detail_header_title, R.id.edit_twofa_detail_nickname_input_layout,
                R.id.edit_twofa_detail_nickname_edit_text, R.id.edit_twofa_detail_secret_input_layout,
                R.id.edit_twofa_detail_secret_edit_text, R.id.edit_twofa_detail_account_picker_layout,
                R.id.edit_twofa_linked_account_icon_image_view, R.id.edit_twofa_account_value,
                R.id.edit_twofa_detail_additional_info_edit_text, R.id.edit_twofa_done_btn);
        return new EditUserTwofaBinding((ConstraintLayout) rootView, views);
    }
}
