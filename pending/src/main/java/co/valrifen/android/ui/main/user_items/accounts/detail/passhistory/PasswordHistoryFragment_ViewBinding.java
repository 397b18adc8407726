/*
 * Ties the fragment's toolbar, recycler view and empty-state text view to views in source. The
 * constructor finds each view by id, casts it to its field type and stores the fragment as target.
 * a() undoes this by nulling those fields and target. Utils.castView takes the quoted field name
 * only for its error message.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail.passhistory;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class PasswordHistoryFragment_ViewBinding implements Unbinder {
  public PasswordHistoryFragment target;

  public PasswordHistoryFragment_ViewBinding(PasswordHistoryFragment target, View source) {
    this.target = target;

    target.toolbar = Utils.castView(source.findViewById(R.id.toolbar), R.id.toolbar, "field 'toolbar'",
        Toolbar.class);
    target.contentUiRecyclerView = Utils.castView(source.findViewById(R.id.passwords_recycle_view),
        R.id.passwords_recycle_view, "field 'contentUiRecyclerView'",
        RecyclerView.class);
    target.emptyView = Utils.castView(source.findViewById(R.id.no_passwords_tv), R.id.no_passwords_tv,
        "field 'emptyView'", TextView.class);
  }

  @Override
  public final void a() {
    PasswordHistoryFragment target = this.target;
    // Clearing twice throws, because the first call nulls target; each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.contentUiRecyclerView = null;
    target.emptyView = null;
  }
}
