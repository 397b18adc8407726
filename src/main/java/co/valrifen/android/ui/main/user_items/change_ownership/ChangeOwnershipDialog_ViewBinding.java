/*
 * Binds a ChangeOwnershipDialog's four view fields from its root view and wires the cancel button
 * to onCancelClick through a debouncing listener. unbind clears those fields and detaches the
 * listener. Only the cancel view is fetched with findRequiredView, since a listener must be
 * attached to it. The other four come from findViewById and stay null if their ids are missing.
 */
package co.valrifen.android.ui.main.user_items.change_ownership;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class ChangeOwnershipDialog_ViewBinding implements Unbinder {
  public ChangeOwnershipDialog target;

  /**
   * The dialog has no field for the cancel button, so this binding keeps the view itself in order
   * to detach its listener in unbind.
   */
  public View cancelButtonView;

  public ChangeOwnershipDialog_ViewBinding(ChangeOwnershipDialog target, View source) {
    this.target = target;

    target.accountIcon = Utils.castView(source.findViewById(R.id.change_ownership_icon_image_view), R.id.change_ownership_icon_image_view, "field 'accountIcon'", ImageView.class);
    target.subheadTextView = Utils.castView(source.findViewById(R.id.change_ownership_subhead_text_view), R.id.change_ownership_subhead_text_view, "field 'subheadTextView'", TextView.class);
    target.contentUiRecyclerView = Utils.castView(source.findViewById(R.id.change_ownership_content_recycler), R.id.change_ownership_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
    target.twofaDisabled = Utils.castView(source.findViewById(R.id.twofa_disabled), R.id.twofa_disabled, "field 'twofaDisabled'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.change_ownership_cancel_btn, "method 'onCancelClick'");
    cancelButtonView = view;
    view.setOnClickListener(new ChangeOwnershipDialog_ViewBinding$CancelClickListener(target));
  }

  /**
   * Clearing target first makes a repeated unbind throw IllegalStateException instead of touching
   * the dialog again.
   */
  @Override
  public final void unbind() {
    ChangeOwnershipDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountIcon = null;
    target.subheadTextView = null;
    target.contentUiRecyclerView = null;
    target.twofaDisabled = null;

    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
