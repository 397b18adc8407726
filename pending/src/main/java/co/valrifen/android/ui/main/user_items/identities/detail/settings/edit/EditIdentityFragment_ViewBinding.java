/*
 * Attaches views from an inflated identity-editing layout to an EditIdentityFragment and later
 * detaches them. The constructor looks up each id under source, casts it to the type its field
 * needs through Utils.castView and assigns it to the fragment. The title, gender and country
 * picker layouts and the add view also get click listeners built around the fragment, and those
 * four views are kept in this binding. unbind reverses this once: it clears target first, nulls
 * the fragment's view fields, then removes the four listeners, and a second call throws
 * IllegalStateException.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings.edit;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class EditIdentityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  public EditIdentityFragment target;

  /**
   * Kept only so unbind can remove this view's click listener; the fragment itself never receives
   * the picker layout.
   */
  public View titlePickerView;

  public View genderPickerView;

  public View countryPickerView;

  public View addView;

  /**
   * Precondition: source must contain every id whose view gets a listener, since the picker
   * layouts and the add view are dereferenced directly and a missing one throws
   * NullPointerException.
   */
  public EditIdentityFragment_ViewBinding(final EditIdentityFragment target, View source) {
    this.target = target;

    // Reads the helper's static field; the value itself is not used.
    int unusedValue = Utils.value;
    // Reused for the four clickable views so one reference can be cast, stored in this binding and
    // given a listener.
    View view;
    // Each castView call gets the id and a field description alongside the looked-up view; its
    // result is assigned straight into the fragment.
    target.toolbar = Utils.castView(source.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.castView(source.findViewById(R.id.identity_detail_scroll_view), R.id.identity_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    target.nicknameInputLayout = Utils.castView(source.findViewById(R.id.edit_identity_nickname), R.id.edit_identity_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.castView(source.findViewById(R.id.edit_identity_nickname_edit_text), R.id.edit_identity_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    target.firstnameInputLayout = Utils.castView(source.findViewById(R.id.edit_identity_firstname_input_layout), R.id.edit_identity_firstname_input_layout, "field 'firstnameInputLayout'", TextInputLayout.class);
    target.firstnameEditText = Utils.castView(source.findViewById(R.id.edit_identity_firstname_edit_text), R.id.edit_identity_firstname_edit_text, "field 'firstnameEditText'", TextInputEditText.class);
    // Some layouts are only type-checked; the fragment keeps no field for them.
    Utils.castView(source.findViewById(R.id.edit_identity_middlename_input_layout), R.id.edit_identity_middlename_input_layout, "field 'middlenameInputLayout'", TextInputLayout.class);
    target.middlenameEditText = Utils.castView(source.findViewById(R.id.edit_identity_middlename_edit_text), R.id.edit_identity_middlename_edit_text, "field 'middlenameEditText'", TextInputEditText.class);
    target.lastnameInputLayout = Utils.castView(source.findViewById(R.id.edit_identity_lastname_input_layout), R.id.edit_identity_lastname_input_layout, "field 'lastnameInputLayout'", TextInputLayout.class);
    target.lastnameEditText = Utils.castView(source.findViewById(R.id.edit_identity_lastname_edit_text), R.id.edit_identity_lastname_edit_text, "field 'lastnameEditText'", TextInputEditText.class);
    // As with the middle name, these input layouts are cast only to verify their type, and unbind
    // does not clear them because nothing was assigned.
    Utils.castView(source.findViewById(R.id.edit_identity_email_input_layout), R.id.edit_identity_email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.castView(source.findViewById(R.id.edit_identity_email_edit_text), R.id.edit_identity_email_edit_text, "field 'emailEditText'", TextInputEditText.class);
    Utils.castView(source.findViewById(R.id.edit_identity_number_input_layout), R.id.edit_identity_number_input_layout, "field 'numberInputLayout'", TextInputLayout.class);
    target.numberEditText = Utils.castView(source.findViewById(R.id.edit_identity_number_edit_text), R.id.edit_identity_number_edit_text, "field 'numberEditText'", TextInputEditText.class);
    Utils.castView(source.findViewById(R.id.edit_identity_firstaddress_input_layout), R.id.edit_identity_firstaddress_input_layout, "field 'firstaddressInputLayout'", TextInputLayout.class);
    target.firstaddressEditText = Utils.castView(source.findViewById(R.id.edit_identity_firstaddress_edit_text), R.id.edit_identity_firstaddress_edit_text, "field 'firstaddressEditText'", TextInputEditText.class);
    Utils.castView(source.findViewById(R.id.edit_identity_secondaddress_input_layout), R.id.edit_identity_secondaddress_input_layout, "field 'secondaddressInputLayout'", TextInputLayout.class);
    target.secondaddressEditText = Utils.castView(source.findViewById(R.id.edit_identity_secondaddress_edit_text), R.id.edit_identity_secondaddress_edit_text, "field 'secondaddressEditText'", TextInputEditText.class);
    Utils.castView(source.findViewById(R.id.edit_identity_zipcode_input_layout), R.id.edit_identity_zipcode_input_layout, "field 'zipcodeInputLayout'", TextInputLayout.class);
    target.zipcodeEditText = Utils.castView(source.findViewById(R.id.edit_identity_zipcode_edit_text), R.id.edit_identity_zipcode_edit_text, "field 'zipcodeEditText'", TextInputEditText.class);
    Utils.castView(source.findViewById(R.id.edit_identity_city_input_layout), R.id.edit_identity_city_input_layout, "field 'cityInputLayout'", TextInputLayout.class);
    target.cityEditText = Utils.castView(source.findViewById(R.id.edit_identity_city_edit_text), R.id.edit_identity_city_edit_text, "field 'cityEditText'", TextInputEditText.class);
    // The picker layout is only type-checked as a LinearLayout; the fragment gets the label
    // TextView bound just after it instead.
    view = source.findViewById(R.id.edit_identity_title_picker_layout);
    Utils.castView(view, R.id.edit_identity_title_picker_layout, "field 'typePickerLayout'", LinearLayout.class);
    titlePickerView = view;
    // The listener holds the fragment, so clicks reach it until unbind clears the listener.
    view.setOnClickListener(new TitleClickListener(target));
    target.titleTextView = Utils.castView(source.findViewById(R.id.edit_identity_title_picker_label), R.id.edit_identity_title_picker_label, "field 'titleTextView'", TextView.class);
    view = source.findViewById(R.id.edit_identity_gender_picker_layout);
    Utils.castView(view, R.id.edit_identity_gender_picker_layout, "field 'genderPickerLayout'", LinearLayout.class);
    genderPickerView = view;
    view.setOnClickListener(new GenderClickListener(target));
    target.genderTextView = Utils.castView(source.findViewById(R.id.edit_identity_gender_picker_label), R.id.edit_identity_gender_picker_label, "field 'genderTextView'", TextView.class);
    view = source.findViewById(R.id.edit_identity_country_picker_layout);
    Utils.castView(view, R.id.edit_identity_country_picker_layout, "field 'countryPickerLayout'", LinearLayout.class);
    countryPickerView = view;
    view.setOnClickListener(new CountryClickListener(target));
    target.countryTextView = Utils.castView(source.findViewById(R.id.edit_identity_country_picker_label), R.id.edit_identity_country_picker_label, "field 'countryTextView'", TextView.class);
    target.additionalInfoEditText = Utils.castView(source.findViewById(R.id.edit_identity_detail_additional_info_edittext), R.id.edit_identity_detail_additional_info_edittext, "field 'additionalInfoEditText'", TextInputEditText.class);
    // The add view is not cast, so any View type with this id is accepted.
    view = source.findViewById(R.id.edit_identity_tv);
    addView = view;
    view.setOnClickListener(new AddClickListener(target));
  }

  /**
   * Nulling this.target before touching any field makes a repeated call fail fast rather than
   * clear an already unbound fragment again.
   */
  @Override
  public final void unbind() {
    EditIdentityFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every fragment field the constructor assigned, so the fragment keeps no reference to
    // views of a discarded layout.
    target.toolbar = null;
    target.scrollView = null;
    target.nicknameInputLayout = null;
    target.nicknameEditText = null;
    target.firstnameInputLayout = null;
    target.firstnameEditText = null;
    target.middlenameEditText = null;
    target.lastnameInputLayout = null;
    target.lastnameEditText = null;
    target.emailEditText = null;
    target.numberEditText = null;
    target.firstaddressEditText = null;
    target.secondaddressEditText = null;
    target.zipcodeEditText = null;
    target.cityEditText = null;
    target.titleTextView = null;
    target.genderTextView = null;
    target.countryTextView = null;
    target.additionalInfoEditText = null;

    // Each listener is removed before its reference is dropped, so the view no longer holds a
    // listener that points back at the fragment.
    titlePickerView.setOnClickListener(null);
    titlePickerView = null;
    genderPickerView.setOnClickListener(null);
    genderPickerView = null;
    countryPickerView.setOnClickListener(null);
    countryPickerView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
