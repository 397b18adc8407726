package app.ui.layouts;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import co.valrifen.android.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/** The add-identity form (layout add_user_identity): its fields, the title/gender/country pickers, the folder field and save. */
public final class AddUserIdentityBinding implements ViewBinding {

    @NonNull public final LinearLayout rootView;

    public final Toolbar toolbar;
    public final TextInputLayout nicknameLayout;
    public final TextInputEditText nickname;
    public final LinearLayout actionButton;
    public final TextView idCardButton;
    public final LinearLayout titleButton;
    public final TextView title;
    public final EditText firstName;
    public final EditText middleName;
    public final EditText lastName;
    public final LinearLayout genderButton;
    public final TextView gender;
    public final EditText email;
    public final EditText phoneNumber;
    public final EditText addressLine1;
    public final EditText addressLine2;
    public final EditText zipCode;
    public final EditText city;
    public final LinearLayout countryButton;
    public final TextView country;
    public final EditText additionalInfo;
    public final Button saveButton;

    /** The title and gender texts under the names their pickers use. */
    public final TextView titleText;
    public final TextView genderText;

    private AddUserIdentityBinding(@NonNull LinearLayout rootView, View[] views) {
        this.rootView = rootView;
        this.toolbar = (Toolbar) views[0];
        this.nicknameLayout = (TextInputLayout) views[1];
        this.nickname = (TextInputEditText) views[2];
        this.actionButton = (LinearLayout) views[3];
        this.idCardButton = (TextView) views[4];
        this.titleButton = (LinearLayout) views[5];
        this.title = (TextView) views[6];
        this.firstName = (EditText) views[7];
        this.middleName = (EditText) views[8];
        this.lastName = (EditText) views[9];
        this.genderButton = (LinearLayout) views[10];
        this.gender = (TextView) views[11];
        this.email = (EditText) views[12];
        this.phoneNumber = (EditText) views[13];
        this.addressLine1 = (EditText) views[14];
        this.addressLine2 = (EditText) views[15];
        this.zipCode = (EditText) views[16];
        this.city = (EditText) views[17];
        this.countryButton = (LinearLayout) views[18];
        this.country = (TextView) views[19];
        this.additionalInfo = (EditText) views[20];
        this.saveButton = (Button) views[21];
        this.titleText = title;
        this.genderText = gender;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddUserIdentityBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.add_user_identity, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static AddUserIdentityBinding bind(@NonNull View rootView) {
        View[] views = RequiredViews.find(rootView,
                R.id.add_identity_toolbar, R.id.add_identity_nickname_layout, R.id.add_identity_nickname, R.id.add_identity_folder_layout,
                R.id.add_identity_folder, R.id.add_identity_title_button, R.id.add_identity_title, R.id.add_identity_first_name,
                R.id.add_identity_middle_name, R.id.add_identity_last_name, R.id.add_identity_gender_button, R.id.add_identity_gender,
                R.id.add_identity_email, R.id.add_identity_phone, R.id.add_identity_address_1, R.id.add_identity_address_2,
                R.id.add_identity_zip_code, R.id.add_identity_city, R.id.add_identity_country_button, R.id.add_identity_country,
                R.id.add_identity_additional_info, R.id.add_identity_save);
        return new AddUserIdentityBinding((LinearLayout) rootView, views);
    }
}
