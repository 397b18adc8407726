/*
 * Copies views from an inflated layout into fields of an AddIdCardFragment, and sends clicks on
 * the type picker, country picker and add button to methods of that fragment. The constructor does
 * every lookup in one pass. Required lookups throw if the id is absent or the view has the wrong
 * type, while optional ones leave the field null. The three clicked views are also kept here so
 * that unbind can detach their listeners and drop every reference the binding set. Unbind may run
 * only once.
 */
package co.valrifen.android.ui.main.user_items.idcards.add;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

public class AddIdCardFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null to detect a second call.
   */
  public AddIdCardFragment target;

  /**
   * Held only so unbind can remove this view's click listener, as are the next two fields.
   */
  public View typePickerView;

  public View countryPickerView;

  public View addButtonView;

  /**
   * Runs on the main thread because it reads and changes views, and it must get a root view that
   * contains every required id.
   */
  @UiThread
  public AddIdCardFragment_ViewBinding(final AddIdCardFragment target, View source) {
    this.target = target;

    // Scratch variable reused for the three views that get listeners; each is looked up as
    // required because a listener is set on it right after.
    View view;
    target.toolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scrollView = Utils.findOptionalViewAsType(source, R.id.id_card_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    target.nicknameInputLayout = Utils.findOptionalViewAsType(source, R.id.add_id_card_nickname, "field 'nicknameInputLayout'", TextInputLayout.class);
    target.nicknameEditText = Utils.findOptionalViewAsType(source, R.id.add_id_card_nickname_edit_text, "field 'nicknameEditText'", TextInputEditText.class);
    view = Utils.findRequiredView(source, R.id.add_id_card_type_picker_layout, "method 'addTypePreessed'");
    // Only checks the view type; the result is not kept.
    Utils.castView(view, R.id.add_id_card_type_picker_layout, "field 'typePickerLayout'", LinearLayout.class);
    typePickerView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so a quick double tap calls addTypePreessed once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addTypePreessed();
      }
    });
    target.typeTextView = Utils.findOptionalViewAsType(source, R.id.add_id_card_type_picker_label, "field 'typeTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.add_id_card_country_picker_layout, "method 'addCountryPressed'");
    // Only checks the view type; the result is not kept.
    Utils.castView(view, R.id.add_id_card_country_picker_layout, "field 'countryPickerLayout'", LinearLayout.class);
    countryPickerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addCountryPressed();
      }
    });
    target.countryTextView = Utils.findOptionalViewAsType(source, R.id.add_id_card_country_picker_label, "field 'countryTextView'", TextView.class);
    // Only checks the view type; the result is not kept.
    Utils.findOptionalViewAsType(source, R.id.add_id_card_id_number_input_layout, "field 'idNumberInputLayout'", TextInputLayout.class);
    target.idNumberEditText = Utils.findOptionalViewAsType(source, R.id.add_id_card_id_number_edit_text, "field 'idNumberEditText'", TextInputEditText.class);
    // Only checks the view type; the result is not kept.
    Utils.findOptionalViewAsType(source, R.id.add_id_card_name_on_id_input_layout, "field 'nameOnIDInputLayout'", TextInputLayout.class);
    target.nameOnIDNameEditText = Utils.findOptionalViewAsType(source, R.id.add_id_card_name_on_id_edit_text, "field 'nameOnIDNameEditText'", TextInputEditText.class);
    // From here to the expiry text the lookups are required, so a layout without these four ids
    // fails at bind time instead of leaving nulls.
    target.issLinearLayout = Utils.findRequiredViewAsType(source, R.id.add_id_card_iss_spinners, "field 'issLinearLayout'", LinearLayout.class);
    target.issTextView = Utils.findRequiredViewAsType(source, R.id.add_id_card_iss_text, "field 'issTextView'", TextView.class);
    target.expLinearLayout = Utils.findRequiredViewAsType(source, R.id.add_id_card_exp_spinners, "field 'expLinearLayout'", LinearLayout.class);
    target.expTextView = Utils.findRequiredViewAsType(source, R.id.add_id_card_exp_text, "field 'expTextView'", TextView.class);
    target.additionalInfoEditText = Utils.findOptionalViewAsType(source, R.id.add_id_card_detail_additional_info_edittext, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.folderInputLayout = Utils.findOptionalViewAsType(source, R.id.add_id_card_detail_folder_input_layout, "field 'folderInputLayout'", TextInputLayout.class);
    target.folderEditText = Utils.findOptionalViewAsType(source, R.id.add_id_card_detail_folder_edit_text, "field 'folderEditText'", TextInputEditText.class);
    // The add button gets no type check, so any View subclass is accepted.
    view = Utils.findRequiredView(source, R.id.add_id_card_tv, "method 'onAddPressed'");
    addButtonView = view;
    // Like the picker listeners, this anonymous listener captures target, so the view keeps the
    // fragment reachable until unbind removes the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddIdCardFragment target = this.target;
    // A second unbind throws IllegalStateException instead of touching the views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the guard above still trips if a later line throws.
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
    target.folderInputLayout = null;
    target.folderEditText = null;

    // Removing each listener breaks the reference from the view to the fragment held by the
    // anonymous listener; nulling the field then drops this binding's own reference.
    typePickerView.setOnClickListener(null);
    typePickerView = null;
    countryPickerView.setOnClickListener(null);
    countryPickerView = null;
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
