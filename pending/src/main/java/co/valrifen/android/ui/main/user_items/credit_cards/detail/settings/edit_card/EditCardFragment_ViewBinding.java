/*
 * Connects EditCardFragment's fields to views in an inflated layout. The constructor looks up each
 * required view by resource id, casts it to the field's type and stores it on the fragment. It
 * then wires the back and done buttons to debounced listeners that call onBackPressed and
 * onDonePressed. unbind reverses this by nulling every field and removing both listeners, and it
 * may run only once per binding. The fragment's bound fields are usable only between construction
 * and unbind.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.detail.settings.edit_card;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import me.grantland.widget.AutofitTextView;

import butterknife.internal.Utils;

public class EditCardFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  public EditCardFragment target;

  /**
   * Holds the back button so unbind can detach its listener after the fragment fields are cleared.
   */
  public View view7f0a00cd;

  /**
   * Holds the done button for the same reason as the back button field.
   */
  public View view7f0a00ce;

  /**
   * Must run after the layout holding all these ids is inflated into source, because every lookup
   * here is required rather than optional.
   */
  public EditCardFragment_ViewBinding(final EditCardFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's required lookup throws IllegalStateException when the view is missing or of
    // another type; the quoted text names the field in that message, so it must match the field
    // being assigned.
    target.cardView = Utils.findRequiredViewAsType(source.findViewById(R.id.credit_card_item_card_view), R.id.credit_card_item_card_view, "field 'cardView'", CardView.class);
    target.cardTypeImageView = Utils.findRequiredViewAsType(source.findViewById(R.id.credit_card_item_image_view), R.id.credit_card_item_image_view, "field 'cardTypeImageView'", ImageView.class);
    target.cardNameTextView = Utils.findRequiredViewAsType(source.findViewById(R.id.credit_card_item_card_name), R.id.credit_card_item_card_name, "field 'cardNameTextView'", TextView.class);
    target.cardNumberTextView = Utils.findRequiredViewAsType(source.findViewById(R.id.credit_card_item_card_number), R.id.credit_card_item_card_number, "field 'cardNumberTextView'", AutofitTextView.class);
    target.cardholderNameView = Utils.findRequiredViewAsType(source.findViewById(R.id.credit_card_item_cardholder_name), R.id.credit_card_item_cardholder_name, "field 'cardholderNameView'", TextView.class);
    target.expView = Utils.findRequiredViewAsType(source.findViewById(R.id.credit_card_item_exp), R.id.credit_card_item_exp, "field 'expView'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_scroll_view), R.id.edit_credit_card_scroll_view, "field 'scrollView'", ScrollView.class);
    target.cardNameInputLayout = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_name_input_layout), R.id.edit_credit_card_name_input_layout, "field 'cardNameInputLayout'", TextInputLayout.class);
    target.cardNameEditText = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_name_edit_text), R.id.edit_credit_card_name_edit_text, "field 'cardNameEditText'", TextInputEditText.class);
    target.cardholderNameInputLayout = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_cardholder_name_input_layout), R.id.edit_credit_card_cardholder_name_input_layout, "field 'cardholderNameInputLayout'", TextInputLayout.class);
    target.cardholderNameEditText = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_cardholder_name_edit_text), R.id.edit_credit_card_cardholder_name_edit_text, "field 'cardholderNameEditText'", TextInputEditText.class);
    target.cardNumberInputLayout = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_number_input_layout), R.id.edit_credit_card_number_input_layout, "field 'cardNumberInputLayout'", TextInputLayout.class);
    target.cardNumberEditText = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_number_edit_text), R.id.edit_credit_card_number_edit_text, "field 'cardNumberEditText'", TextInputEditText.class);
    target.cvvInputLayout = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_cvv_input_layout), R.id.edit_credit_card_cvv_input_layout, "field 'cvvInputLayout'", TextInputLayout.class);
    target.cvvEditText = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_cvv_edit_text), R.id.edit_credit_card_cvv_edit_text, "field 'cvvEditText'", TextInputEditText.class);
    target.monthYearLayout = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_exp_spinners), R.id.edit_credit_card_exp_spinners, "field 'monthYearLayout'", LinearLayout.class);
    target.additionalInfoEditText = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_additional_info_edit_text), R.id.edit_credit_card_additional_info_edit_text, "field 'additionalInfoEditText'", TextInputEditText.class);
    target.selectExpTextView = Utils.findRequiredViewAsType(source.findViewById(R.id.edit_credit_card_select_exp_textview), R.id.edit_credit_card_select_exp_textview, "field 'selectExpTextView'", TextView.class);
    // The buttons are only needed as click sources, so they are found without a cast; the quoted
    // text names the handler method for the error message.
    view = Utils.findRequiredView(source, R.id.edit_credit_card_back_btn, "method 'onBackPressed'");
    view7f0a00cd = view;
    // The listener keeps a reference to the fragment, which is why unbind removes it again.
    view.setOnClickListener(new BackClickListener(target));
    view = Utils.findRequiredView(source, R.id.edit_credit_card_done_btn, "method 'onDonePressed'");
    view7f0a00ce = view;
    view.setOnClickListener(new DoneClickListener(target));
  }

  @Override
  public void unbind() {
    // Reading and then nulling target first makes a second unbind fail fast with
    // IllegalStateException instead of touching views twice.
    EditCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.cardTypeImageView = null;
    target.cardNameTextView = null;
    target.cardNumberTextView = null;
    target.cardholderNameView = null;
    target.expView = null;
    target.scrollView = null;
    target.cardNameInputLayout = null;
    target.cardNameEditText = null;
    target.cardholderNameInputLayout = null;
    target.cardholderNameEditText = null;
    target.cardNumberInputLayout = null;
    target.cardNumberEditText = null;
    target.cvvInputLayout = null;
    target.cvvEditText = null;
    target.monthYearLayout = null;
    target.additionalInfoEditText = null;
    target.selectExpTextView = null;

    // Removing the listeners drops the button-to-fragment references held by BackClickListener and
    // DoneClickListener.
    view7f0a00cd.setOnClickListener(null);
    view7f0a00cd = null;
    view7f0a00ce.setOnClickListener(null);
    view7f0a00ce = null;
  }
}
