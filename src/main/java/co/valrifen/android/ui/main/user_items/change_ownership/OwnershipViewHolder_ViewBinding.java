/*
 * Binding for OwnershipViewHolder rows. The constructor looks up the name text view in the row's
 * view and casts it to TextView. unbind is this row binding's side of the ButterKnife Unbinder
 * contract.
 */
package co.valrifen.android.ui.main.user_items.change_ownership;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class OwnershipViewHolder_ViewBinding implements Unbinder {

  public OwnershipViewHolder_ViewBinding(OwnershipViewHolder target, View source) {
    TextView employeeNameTextView = Utils.castView(source.findViewById(R.id.change_ownership_item_name_text_view), R.id.change_ownership_item_name_text_view, "field 'employeeNameTextView'", TextView.class);
    throw new NullPointerException();
  }

  @Override
  public final void unbind() {


    throw new IllegalStateException("Bindings already cleared.");
  }
}
