/*
 * Connects a CountryPickerDialog to its inflated layout: the constructor finds the recycler view,
 * search field and cancel button by id, stores the first two in the dialog's fields and routes
 * cancel clicks through CancelClickListener. unbind reverses this by clearing the fields and the
 * click listener; a second call throws because target is already null.
 */
package co.valrifen.android.ui.signup.verify.country_picker;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class CountryPickerDialog_ViewBinding implements Unbinder {
  public CountryPickerDialog target;

  public View cancelView;

  public CountryPickerDialog_ViewBinding(CountryPickerDialog target, View source) {
    this.target = target;

    View view;
    target.contentUiRecyclerView = Utils.castView(
        source.findViewById(R.id.country_picker_content_recycler),
        R.id.country_picker_content_recycler, "field 'contentUiRecyclerView'",
        RecyclerView.class);
    target.searchEditText = Utils.castView(
        source.findViewById(R.id.country_picker_search_edit_text),
        R.id.country_picker_search_edit_text, "field 'searchEditText'", EditText.class);
    // Unlike the two lookups above, this one is required and fails when the cancel button is
    // absent from the layout.
    view = Utils.findRequiredView(source,
        R.id.country_picker_cancel_btn, "method 'onCancelClick'");
    cancelView = view;
    view.setOnClickListener(new CancelClickListener(target));
  }

  @Override
  public final void unbind() {
    CountryPickerDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentUiRecyclerView = null;
    target.searchEditText = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
