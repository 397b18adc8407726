/*
 * Fills the fragment's view fields from the inflated search_accounts_view and wires the count
 * header's clicks to onTopClick through a TopClickListener. ButterKnife.bind in the fragment's
 * onViewCreated returns this object as the unbinder. unbind reverses every assignment and clears
 * the click listener, and it may run only once.
 */
package co.valrifen.android.native_login.search_accounts;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;

public class SearchAccountsFragment_ViewBinding implements Unbinder {

  public SearchAccountsFragment target;
  public View topClickView;

  public SearchAccountsFragment_ViewBinding(final SearchAccountsFragment target, final View source) {
    this.target = target;

    final int marker = Utils.marker;
    // The toolbar, count text and recycler are required lookups and fail at bind time if they are
    // missing or have the wrong type.
    target.toolbar = Utils.findRequiredViewAsType(
      source.findViewById(R.id.search_accounts_fragment_toolbar), R.id.search_accounts_fragment_toolbar,
      "field 'toolbar'", Toolbar.class);
    // The empty and content views are looked up directly, so they are left null if the layout
    // lacks them.
    target.emptyUiView = source.findViewById(R.id.search_accounts_empty_ui);
    target.contentUiView = source.findViewById(R.id.search_accounts_content_ui);
    target.numberOfAccountsTextView = Utils.findRequiredViewAsType(
      source.findViewById(R.id.search_accounts_number_of_accounts_text_view),
      R.id.search_accounts_number_of_accounts_text_view, "field 'numberOfAccountsTextView'", TextView.class);
    target.contentUiRecyclerView = Utils.findRequiredViewAsType(
      source.findViewById(R.id.search_accounts_content_recycler), R.id.search_accounts_content_recycler,
      "field 'contentUiRecyclerView'", RecyclerView.class);
    // The click target is the number-of-accounts container, not the count text view bound above.
    topClickView = Utils.findRequiredView(source, R.id.search_accounts_number_of_accounts_view,
      "method 'onTopClick'");
    topClickView.setOnClickListener(new TopClickListener(target));
  }

  @Override
  public final void unbind() {
    final SearchAccountsFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.toolbar = null;
    target.emptyUiView = null;
    target.contentUiView = null;
    target.numberOfAccountsTextView = null;
    target.contentUiRecyclerView = null;

    // Clearing the listener drops the TopClickListener, which holds a reference to the fragment.
    topClickView.setOnClickListener(null);
    topClickView = null;
  }
}
