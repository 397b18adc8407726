package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import app.ui.layouts.RequiredViews;
import co.valrifen.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The add-ID-card form (layout add_user_id_card): its fields, the folder, type, date and country fields and add. */
public final class AddUserIdCardBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Toolbar toolbar;
    public final TextInputLayout idNicknameLayout;
    public final TextInputEditText idNicknameEditText;
    public final TextView folderEditText;
    public final LinearLayout idTypeEditText;
    public final TextView idTypeText;
    public final EditText idNumberEditText;
    public final EditText idNameEditText;
    public final TextView idIssDateButton;
    public final TextView idIssCloseButton;
    public final TextView idIssCountryEditText;
    public final EditText additionalInfoEditText;
    public final Button addBtn;

    private AddUserIdCardBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.toolbar = (Toolbar) views[0];
        this.idNicknameLayout = (TextInputLayout) views[1];
        this.idNicknameEditText = (TextInputEditText) views[2];
        this.folderEditText = (TextView) views[3];
        this.idTypeEditText = (LinearLayout) views[4];
        this.idTypeText = (TextView) views[5];
        this.idNumberEditText = (EditText) views[6];
        this.idNameEditText = (EditText) views[7];
        this.idIssDateButton = (TextView) views[8];
        this.idIssCloseButton = (TextView) views[9];
        this.idIssCountryEditText = (TextView) views[10];
        this.additionalInfoEditText = (EditText) views[11];
        this.addBtn = (Button) views[12];
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddUserIdCardBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_user_id_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddUserIdCardBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.add_id_card_toolbar, R.id.add_id_card_nickname_layout, R.id.add_id_card_nickname, R.id.add_id_card_folder,
                R.id.add_id_card_type_button, R.id.add_id_card_type, R.id.add_id_card_number, R.id.add_id_card_name,
                R.id.add_id_card_issue_date, R.id.add_id_card_expiry_date, R.id.add_id_card_country,
                R.id.add_id_card_additional_info, R.id.add_id_card_save);
        return new AddUserIdCardBinding((LinearLayout) rootView, views);
    }
}
