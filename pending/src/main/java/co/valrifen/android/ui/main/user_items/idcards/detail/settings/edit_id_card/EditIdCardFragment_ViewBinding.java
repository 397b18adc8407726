/*
 * Connects EditIdCardFragment's fields to views in its layout and wires the three clickable views
 * to debounced listeners. ButterKnife.bind in onViewCreated looks up this class and constructs it,
 * and the fragment's onDestroyView calls unbind. The constructor fills the fragment's fields from
 * the source view. unbind sets those fields back to null and removes the listeners. Optional
 * lookups leave a field null when its view is missing, while required lookups fail when binding.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail.settings.edit_id_card;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

public class EditIdCardFragment_ViewBinding implements Unbinder {

  /**
   * Set to null by the first unbind, which makes a second unbind throw.
   */
  public EditIdCardFragment target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  public View typePickerView;

  public View countryPickerView;

  public View addView;

  @UiThread
  public EditIdCardFragment_ViewBinding(final EditIdCardFragment target, View source) {
    this.target = target;

    View view;
    // findOptionalViewAsType yields null when the id is absent from the layout, which is why the
    // fragment null-checks typeTextView.
    target.toolbar = Utils.findOptionalViewAsType(source,
        R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findOptionalViewAsType(source,
        R.id.id_card_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    target.nicknameInputLayout = Utils.findOptionalViewAsType(source,
        R.id.edit_id_card_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.findOptionalViewAsType(source,
        R.id.edit_id_card_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    // findRequiredView throws if the type picker layout is missing. castView only checks that the
    // view is a LinearLayout; its result is not stored.
    view = Utils.findRequiredView(source, R.id.edit_id_card_type_picker_layout, "method 'addTypePressed'");
    Utils.castView(view, R.id.edit_id_card_type_picker_layout, "field 'typePickerLayout'", LinearLayout.class);
    typePickerView = view;
    view.setOnClickListener(new TypePressedListener(target));

    target.typeTextView = Utils.findOptionalViewAsType(source,
        R.id.edit_id_card_type_picker_label, "field 'typeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.edit_id_card_country_picker_layout, "method 'addCountryPressed'");
    Utils.castView(view, R.id.edit_id_card_country_picker_layout, "field 'countryPickerLayout'", LinearLayout.class);
    countryPickerView = view;
    view.setOnClickListener(new CountryPressedListener(target));

    target.countryTextView = Utils.findOptionalViewAsType(source,
        R.id.edit_id_card_country_picker_label, "field 'countryTextView'", TextView.class);
    Utils.findOptionalViewAsType(source,
        R.id.edit_id_card_id_number_input_layout, "field 'idNumberInputLayout'", TextInputLayout.class);
    target.idNumberEditText = Utils.findOptionalViewAsType(source,
        R.id.edit_id_card_id_number_edit_text, "field 'idNumberEditText'", TextInputEditText.class);
    Utils.findOptionalViewAsType(source,
        R.id.edit_id_card_name_on_id_input_layout, "field 'nameOnIDInputLayout'", TextInputLayout.class);
    target.nameOnIDNameEditText = Utils.findOptionalViewAsType(source,
        R.id.edit_id_card_name_on_id_edit_text, "field 'nameOnIDNameEditText'", TextInputEditText.class);
    // The date rows and their labels are required views, so the fragment uses them without null
    // checks.
    target.issLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.edit_id_card_iss_spinners, "field 'issLinearLayout'"), R.id.edit_id_card_iss_spinners, "field 'issLinearLayout'", LinearLayout.class);
    target.issTextView = Utils.castView(Utils.findRequiredView(source, R.id.edit_id_card_iss_text, "field 'issTextView'"), R.id.edit_id_card_iss_text, "field 'issTextView'", TextView.class);
    target.expLinearLayout = Utils.castView(Utils.findRequiredView(source, R.id.edit_id_card_exp_spinners, "field 'expLinearLayout'"), R.id.edit_id_card_exp_spinners, "field 'expLinearLayout'", LinearLayout.class);
    target.expTextView = Utils.castView(Utils.findRequiredView(source, R.id.edit_id_card_exp_text, "field 'expTextView'"), R.id.edit_id_card_exp_text, "field 'expTextView'", TextView.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source,
        R.id.edit_id_card_detail_additional_info_edittext, "field 'additionalInfoEditText'", TextInputEditText.class);
    // A tap on edit_id_card_tv reaches onAddPressed through AddPressedListener.
    view = Utils.findRequiredView(source, R.id.edit_id_card_tv, "method 'onAddPressed'");
    addView = view;
    view.setOnClickListener(new AddPressedListener(target));
  }

  @Override
  public void unbind() {
    EditIdCardFragment target = this.target;
    // Unbinding twice throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.scrollView = null;
    target.nicknameInputLayout = null;
    target.nicknameEditText = null;
    target.typeTextView = null;
    target.countryTextView = null;
    target.idNumberEditText = null;
    target.nameOnIDNameEditText = null;
    target.issLinearLayout = null;
    target.issTextView = null;
    target.expLinearLayout = null;
    target.expTextView = null;
    target.additionalInfoEditText = null;

    // The listeners are removed after the fragment fields are cleared. The stored views are then
    // dropped, so this binding holds no view.
    typePickerView.setOnClickListener(null);
    typePickerView = null;
    countryPickerView.setOnClickListener(null);
    countryPickerView = null;
    addView.setOnClickListener(null);
    addView = null;
  }
}
