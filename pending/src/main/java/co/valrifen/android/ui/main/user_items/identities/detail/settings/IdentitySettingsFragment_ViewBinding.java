/*
 * Binds IdentitySettingsFragment's views for ButterKnife.bind in onViewCreated, which hands this
 * object back as the fragment's Unbinder. The constructor finds the recycler view and delete
 * button and hangs a DeleteClickListener on the button; unbind clears both fields and the
 * listener.
 */
package co.valrifen.android.ui.main.user_items.identities.detail.settings;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class IdentitySettingsFragment_ViewBinding implements Unbinder {
  public IdentitySettingsFragment target;

  public View deleteButtonView;

  @UiThread
  public IdentitySettingsFragment_ViewBinding(final IdentitySettingsFragment target,
      final View source) {
    this.target = target;

    View view;
    // The recycler view uses plain findViewById, while the delete button goes through
    // findRequiredView, which throws when the id is missing because a click method depends on it.
    view = source.findViewById(R.id.identity_settings_content_ui);
    target.contentUiRecyclerView = Utils.castView(view, R.id.identity_settings_content_ui,
        "field 'contentUiRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.identity_settings_delete_btn, "method 'onDeleteClick'");
    target.deleteButton = Utils.castView(view, R.id.identity_settings_delete_btn,
        "field 'deleteButton'", Button.class);
    // Kept separately so unbind can remove the listener after the fragment's deleteButton field
    // has been cleared.
    deleteButtonView = view;
    view.setOnClickListener(new DeleteClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    final IdentitySettingsFragment target = this.target;
    // A second unbind throws, since target is nulled on the first call.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.contentUiRecyclerView = null;
    target.deleteButton = null;

    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
  }
}
