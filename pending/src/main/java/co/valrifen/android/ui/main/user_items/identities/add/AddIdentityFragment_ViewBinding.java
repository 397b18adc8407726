/*
 * Copies views from the add-identity layout into AddIdentityFragment fields and attaches four
 * debounced click listeners that call back into the fragment; unbind() undoes both. The
 * constructor looks up each view in source by id, casts it with Utils.castView, and stores it
 * either on the target or in a local that is then dropped. The binding itself keeps the target and
 * the four clickable views, because those are what unbind() has to reach later. The constructor
 * runs once; unbind() may then run once, and a second call throws.
 */
package co.valrifen.android.ui.main.user_items.identities.add;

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

public class AddIdentityFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); null means the bindings are already
   * cleared.
   */
  public AddIdentityFragment target;
  /**
   * Title picker layout, kept so unbind() can remove its TitlePickerListener.
   */
  public View titlePickerView;
  public View genderPickerView;
  public View countryPickerView;
  /**
   * These four views are kept only so unbind() can detach their click listeners.
   */
  public View addView;

  /**
   * Binds every view of the add-identity layout into the fragment and wires the four click
   * targets. The constructor and unbind() must stay in step: any field set here is cleared there.
   */
  public AddIdentityFragment_ViewBinding(AddIdentityFragment target, View source) {
    // Stored before any lookup, because unbind() reaches every fragment field through this
    // reference.
    this.target = target;
    // Reused as scratch for the four required lookups, each of which gets a click listener.
    View view;

    // Views without a field on the fragment are only type-checked here.
    target.toolbar = Utils.castView(source.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.castView(source.findViewById(R.id.identity_detail_scroll_view), R.id.identity_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    // The nickname is the only name or address entry whose TextInputLayout is stored on the
    // fragment; the other layouts below are cast into locals and dropped.
    target.nicknameInputLayout = Utils.castView(source.findViewById(R.id.add_identity_nickname), R.id.add_identity_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.castView(source.findViewById(R.id.add_identity_nickname_edit_text), R.id.add_identity_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    TextInputLayout firstnameInputLayout = Utils.castView(source.findViewById(R.id.add_identity_firstname_input_layout), R.id.add_identity_firstname_input_layout, "field 'firstnameInputLayout'", TextInputLayout.class);
    target.firstnameEditText = Utils.castView(source.findViewById(R.id.add_identity_firstname_edit_text), R.id.add_identity_firstname_edit_text, "field 'firstnameEditText'", TextInputEditText.class);
    TextInputLayout middlenameInputLayout = Utils.castView(source.findViewById(R.id.add_identity_middlename_input_layout), R.id.add_identity_middlename_input_layout, "field 'middlenameInputLayout'", TextInputLayout.class);
    target.middlenameEditText = Utils.castView(source.findViewById(R.id.add_identity_middlename_edit_text), R.id.add_identity_middlename_edit_text, "field 'middlenameEditText'", TextInputEditText.class);
    TextInputLayout lastnameInputLayout = Utils.castView(source.findViewById(R.id.add_identity_lastname_input_layout), R.id.add_identity_lastname_input_layout, "field 'lastnameInputLayout'", TextInputLayout.class);
    target.lastnameEditText = Utils.castView(source.findViewById(R.id.add_identity_lastname_edit_text), R.id.add_identity_lastname_edit_text, "field 'lastnameEditText'", TextInputEditText.class);
    TextInputLayout emailInputLayout = Utils.castView(source.findViewById(R.id.add_identity_email_input_layout), R.id.add_identity_email_input_layout, "field 'emailInputLayout'", TextInputLayout.class);
    target.emailEditText = Utils.castView(source.findViewById(R.id.add_identity_email_edit_text), R.id.add_identity_email_edit_text, "field 'emailEditText'", TextInputEditText.class);
    TextInputLayout numberInputLayout = Utils.castView(source.findViewById(R.id.add_identity_number_input_layout), R.id.add_identity_number_input_layout, "field 'numberInputLayout'", TextInputLayout.class);
    target.numberEditText = Utils.castView(source.findViewById(R.id.add_identity_number_edit_text), R.id.add_identity_number_edit_text, "field 'numberEditText'", TextInputEditText.class);
    TextInputLayout firstaddressInputLayout = Utils.castView(source.findViewById(R.id.add_identity_firstaddress_input_layout), R.id.add_identity_firstaddress_input_layout, "field 'firstaddressInputLayout'", TextInputLayout.class);
    target.firstaddressEditText = Utils.castView(source.findViewById(R.id.add_identity_firstaddress_edit_text), R.id.add_identity_firstaddress_edit_text, "field 'firstaddressEditText'", TextInputEditText.class);
    TextInputLayout secondaddressInputLayout = Utils.castView(source.findViewById(R.id.add_identity_secondaddress_input_layout), R.id.add_identity_secondaddress_input_layout, "field 'secondaddressInputLayout'", TextInputLayout.class);
    target.secondaddressEditText = Utils.castView(source.findViewById(R.id.add_identity_secondaddress_edit_text), R.id.add_identity_secondaddress_edit_text, "field 'secondaddressEditText'", TextInputEditText.class);
    TextInputLayout zipcodeInputLayout = Utils.castView(source.findViewById(R.id.add_identity_zipcode_input_layout), R.id.add_identity_zipcode_input_layout, "field 'zipcodeInputLayout'", TextInputLayout.class);
    target.zipcodeEditText = Utils.castView(source.findViewById(R.id.add_identity_zipcode_edit_text), R.id.add_identity_zipcode_edit_text, "field 'zipcodeEditText'", TextInputEditText.class);
    TextInputLayout cityInputLayout = Utils.castView(source.findViewById(R.id.add_identity_city_input_layout), R.id.add_identity_city_input_layout, "field 'cityInputLayout'", TextInputLayout.class);
    // Each address entry binds its layout and edit text as a pair, and only the edit text reaches
    // the fragment, so the fragment can read the typed text but not set errors on these layouts.
    target.cityEditText = Utils.castView(source.findViewById(R.id.add_identity_city_edit_text), R.id.add_identity_city_edit_text, "field 'cityEditText'", TextInputEditText.class);
    // Each picker reuses the same view three times: it is checked as a LinearLayout, kept for
    // unbind(), then given its click listener.
    view = Utils.findRequiredView(source, R.id.add_identity_title_picker_layout, "method 'onTitlePressed'");
    LinearLayout typePickerLayout = Utils.castView(view, R.id.add_identity_title_picker_layout, "field 'typePickerLayout'", LinearLayout.class);
    // The view is saved on the binding rather than the fragment, because the fragment's fields
    // hold the label TextView, not this layout.
    titlePickerView = view;
    // The listener holds the fragment, so it must be removed in unbind() to release it.
    view.setOnClickListener(new TitlePickerListener(target));
    // The label is looked up separately from its picker layout, so the fragment can show the
    // chosen value while the layout handles the tap.
    target.titleTextView = Utils.castView(source.findViewById(R.id.add_identity_title_picker_label), R.id.add_identity_title_picker_label, "field 'titleTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_identity_gender_picker_layout, "method 'onGenderPressed'");
    LinearLayout genderPickerLayout = Utils.castView(view, R.id.add_identity_gender_picker_layout, "field 'genderPickerLayout'", LinearLayout.class);
    genderPickerView = view;
    view.setOnClickListener(new GenderPickerListener(target));
    target.genderTextView = Utils.castView(source.findViewById(R.id.add_identity_gender_picker_label), R.id.add_identity_gender_picker_label, "field 'genderTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_identity_country_picker_layout, "method 'addCountryPressed'");
    LinearLayout countryPickerLayout = Utils.castView(view, R.id.add_identity_country_picker_layout, "field 'countryPickerLayout'", LinearLayout.class);
    // Same three steps as the title and gender pickers; the listener calls addCountryPressed().
    countryPickerView = view;
    view.setOnClickListener(new CountryPickerListener(target));
    target.countryTextView = Utils.castView(source.findViewById(R.id.add_identity_country_picker_label), R.id.add_identity_country_picker_label, "field 'countryTextView'", TextView.class);
    // Additional info has only an edit text bound, with no input layout.
    target.additionalInfoEditText = Utils.castView(source.findViewById(R.id.add_identity_detail_additional_info_edittext), R.id.add_identity_detail_additional_info_edittext, "field 'additionalInfoEditText'", TextInputEditText.class);
    // The folder entry, like the nickname, exposes its TextInputLayout to the fragment.
    target.folderInputLayout = Utils.castView(source.findViewById(R.id.add_identity_detail_folder_input_layout), R.id.add_identity_detail_folder_input_layout, "field 'folderInputLayout'", TextInputLayout.class);
    target.folderEditText = Utils.castView(source.findViewById(R.id.add_identity_detail_folder_edit_text), R.id.add_identity_detail_folder_edit_text, "field 'folderEditText'", TextInputEditText.class);
    // The add button has no matching field on the fragment. It is kept only for its listener.
    view = Utils.findRequiredView(source, R.id.add_identity_tv, "method 'onAddPressed'");
    // Without this field, unbind() could not reach the button to clear its listener.
    addView = view;
    view.setOnClickListener(new AddPressedListener(target));
  }

  @Override
  public void unbind() {
    // A local copy lets the field be cleared at once while the fragment is still reachable for the
    // nulling below.
    AddIdentityFragment target = this.target;
    // A second call to unbind() fails here, because target is cleared before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled so the fragment keeps no reference to a view hierarchy that has been
    // unbound.
    target.toolbar = null;
    // These nullings must match the target.* assignments in the constructor one for one: 19 fields
    // are set there and the same 19 are cleared here. A field added to the constructor must also
    // be added here.
    target.scrollView = null;
    target.nicknameInputLayout = null;
    target.nicknameEditText = null;
    target.firstnameEditText = null;
    target.middlenameEditText = null;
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
    target.folderInputLayout = null;
    // Locals such as firstnameInputLayout need no clearing, since the fragment never held them.
    target.folderEditText = null;

    // Listeners are detached before the references are dropped; afterwards nothing else can reach
    // these views to clear them.
    titlePickerView.setOnClickListener(null);
    titlePickerView = null;
    genderPickerView.setOnClickListener(null);
    // Each view is cleared right after its listener is removed, so the listener and the view
    // reference are released together.
    genderPickerView = null;
    countryPickerView.setOnClickListener(null);
    countryPickerView = null;
    addView.setOnClickListener(null);
    // After this line the binding holds neither the fragment nor any view.
    addView = null;
  }
}
