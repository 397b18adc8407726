/*
 * Connects the add-card form's layout to the fragment. ButterKnife.bind in the fragment's
 * onViewCreated builds this object, and the constructor copies twenty views from the inflated root
 * into the fragment's fields. It also puts debounced listeners on the back and add buttons, and
 * the fragment keeps the result as its unbinder. The object holds the fragment and both button
 * views until the fragment's onDestroyView, after detaching the presenter, calls unbind.
 * Construction must succeed before unbind can be called, and unbind works only once, because it
 * clears the same state the constructor set.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.add;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.jumpcloud.pwm.android.R;

import me.grantland.widget.AutofitTextView;

import butterknife.internal.Utils;

/**
 * Binds the layout's views to the fragment's fields and wires both buttons. unbind undoes all of
 * it.
 */
public class AddCreditCardDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields this binding owns; the constructor fills them through it and unbind
   * clears those same fields through it.
   */
  public AddCreditCardDetailFragment target;

  public View backButtonView;

  public View addButtonView;

  /**
   * Runs on the main thread because it reads views and sets listeners; source is the root the
   * fragment passed to ButterKnife.bind, and every lookup searches only inside it.
   */
  @UiThread
  public AddCreditCardDetailFragment_ViewBinding(final AddCreditCardDetailFragment target, View source) {
    this.target = target;

    // Holds each button just long enough to set its listener before the next lookup reuses it.
    View view;
    // castView only casts what findViewById returns, so an id absent from the layout leaves the
    // field null, while a view of another type makes ButterKnife throw an IllegalStateException
    // whose message names the field string passed here.
    target.cardView = Utils.castView(
        source.findViewById(R.id.credit_card_item_card_view), R.id.credit_card_item_card_view,
        "field 'cardView'", CardView.class);
    target.cardTypeImageView = Utils.castView(
        source.findViewById(R.id.credit_card_item_image_view), R.id.credit_card_item_image_view,
        "field 'cardTypeImageView'", ImageView.class);
    target.cardNameTextView = Utils.castView(
        source.findViewById(R.id.credit_card_item_card_name), R.id.credit_card_item_card_name,
        "field 'cardNameTextView'", TextView.class);
    target.cardNumberTextView = Utils.castView(
        source.findViewById(R.id.credit_card_item_card_number), R.id.credit_card_item_card_number,
        "field 'cardNumberTextView'", AutofitTextView.class);
    target.cardholderNameTextView = Utils.castView(
        source.findViewById(R.id.credit_card_item_cardholder_name), R.id.credit_card_item_cardholder_name,
        "field 'cardholderNameTextView'", TextView.class);
    target.expView = Utils.castView(
        source.findViewById(R.id.credit_card_item_exp), R.id.credit_card_item_exp,
        "field 'expView'", TextView.class);
    target.scrollView = Utils.castView(
        source.findViewById(R.id.add_credit_card_detail_scroll_view), R.id.add_credit_card_detail_scroll_view,
        "field 'scrollView'", ScrollView.class);
    target.cardNameInputLayout = Utils.castView(source
            .findViewById(R.id.add_credit_card_detail_card_name_input_layout),
        R.id.add_credit_card_detail_card_name_input_layout,
        "field 'cardNameInputLayout'", TextInputLayout.class);
    target.cardNameEditText = Utils.castView(source
            .findViewById(R.id.add_credit_card_detail_card_name_edit_text),
        R.id.add_credit_card_detail_card_name_edit_text,
        "field 'cardNameEditText'", TextInputEditText.class);
    target.cardNumberInputLayout = Utils.castView(source
            .findViewById(R.id.add_credit_card_detail_card_number_input_layout),
        R.id.add_credit_card_detail_card_number_input_layout,
        "field 'cardNumberInputLayout'", TextInputLayout.class);
    target.cardNumberEditText = Utils.castView(source
            .findViewById(R.id.add_credit_card_detail_card_number_edit_text),
        R.id.add_credit_card_detail_card_number_edit_text,
        "field 'cardNumberEditText'", TextInputEditText.class);
    target.cardholderNameInputLayout = Utils.castView(source
            .findViewById(R.id.add_credit_card_detail_cardholder_name_input_layout),
        R.id.add_credit_card_detail_cardholder_name_input_layout,
        "field 'cardholderNameInputLayout'", TextInputLayout.class);
    target.cardholderNameEditText = Utils.castView(source
            .findViewById(R.id.add_credit_card_detail_cardholder_name_edit_text),
        R.id.add_credit_card_detail_cardholder_name_edit_text,
        "field 'cardholderNameEditText'", TextInputEditText.class);
    target.cvvInputLayout = Utils.castView(
        source.findViewById(R.id.add_credit_card_detail_cvv_input_layout),
        R.id.add_credit_card_detail_cvv_input_layout,
        "field 'cvvInputLayout'", TextInputLayout.class);
    target.cvvEditText = Utils.castView(
        source.findViewById(R.id.add_credit_card_detail_cvv_edit_text),
        R.id.add_credit_card_detail_cvv_edit_text,
        "field 'cvvEditText'", TextInputEditText.class);
    // The expiry row, which the fragment gives the picker's click listener after binding.
    target.yearMonthLayout = Utils.castView(
        source.findViewById(R.id.add_credit_card_exp_spinners),
        R.id.add_credit_card_exp_spinners,
        "field 'yearMonthLayout'", LinearLayout.class);
    target.selectExpTextView = Utils.castView(
        source.findViewById(R.id.add_credit_card_select_exp_textview),
        R.id.add_credit_card_select_exp_textview,
        "field 'selectExpTextView'", TextView.class);
    target.additionalInfoEditText = Utils.castView(source
            .findViewById(R.id.add_credit_card_detail_additional_info_edittext),
        R.id.add_credit_card_detail_additional_info_edittext,
        "field 'additionalInfoEditText'", TextInputEditText.class);
    // The fragment gives both folder views click handlers that clear focus and ask the presenter
    // for the folder selector.
    target.folderInputLayout = Utils.castView(
        source.findViewById(R.id.add_credit_card_detail_folder_input_layout),
        R.id.add_credit_card_detail_folder_input_layout,
        "field 'folderInputLayout'", TextInputLayout.class);
    target.folderEditText = Utils.castView(
        source.findViewById(R.id.add_credit_card_detail_folder_edit_text),
        R.id.add_credit_card_detail_folder_edit_text,
        "field 'folderEditText'", TextInputEditText.class);
    // The buttons are looked up with findRequiredView and named by the method they trigger.
    view = Utils.findRequiredView(source, R.id.add_credit_card_detail_back_btn, "method 'onBackPressed'");
    // The button views are kept so unbind can detach their click listeners.
    backButtonView = view;
    // Clicks go through debouncing listeners, so taps in quick succession do not repeat the
    // action.
    view.setOnClickListener(new BackButtonListener(target));
    // A missing add button throws here, after the back button already has its listener; the
    // half-built binding is never returned, so nothing can call unbind on it.
    view = Utils.findRequiredView(source, R.id.add_credit_card_detail_add_btn, "method 'onAddPressed'");
    addButtonView = view;
    // The listener keeps a direct reference to the fragment, so clicks reach onAddPressed for as
    // long as it stays attached to the button.
    view.setOnClickListener(new AddButtonListener(target));
  }

  /**
   * The fragment calls this from onDestroyView after presenter.detachView, and only when its
   * unbinder is non-null; the next onViewCreated replaces this binding with a fresh one.
   */
  @Override
  public final void unbind() {
    // The local copy keeps the fragment reachable for clearing its fields after the instance
    // reference is dropped.
    AddCreditCardDetailFragment target = this.target;
    // A second unbind fails here, because target is cleared on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clear the reference first, so a repeated call hits the guard above.
    this.target = null;

    // Null every field so the fragment does not hold the destroyed view hierarchy across view
    // recreation.
    target.cardView = null;
    target.cardTypeImageView = null;
    target.cardNameTextView = null;
    target.cardNumberTextView = null;
    target.cardholderNameTextView = null;
    target.expView = null;
    target.scrollView = null;
    target.cardNameInputLayout = null;
    target.cardNameEditText = null;
    target.cardNumberInputLayout = null;
    target.cardNumberEditText = null;
    target.cardholderNameInputLayout = null;
    target.cardholderNameEditText = null;
    target.cvvInputLayout = null;
    target.cvvEditText = null;
    target.yearMonthLayout = null;
    target.selectExpTextView = null;
    target.additionalInfoEditText = null;
    target.folderInputLayout = null;
    target.folderEditText = null;

    // Removing the listeners drops their references to the fragment.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    // Both button fields are non-null here, because a constructor that failed to find either
    // button never produced a binding to unbind, and the guard stops a second pass.
    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
