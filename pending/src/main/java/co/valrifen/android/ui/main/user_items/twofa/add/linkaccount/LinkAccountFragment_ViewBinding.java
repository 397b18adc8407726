/*
 * Binds LinkAccountFragment's list views and wires the back button's click to the fragment's
 * onBackPressed. The toolbar is only type-checked. unbind() nulls the four bound fields and
 * removes the back listener, and a second call throws IllegalStateException.
 */
package co.valrifen.android.ui.main.user_items.twofa.add.linkaccount;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import butterknife.internal.Utils;
import viewbinding.DebouncingClickListener;

public class LinkAccountFragment_ViewBinding implements Unbinder {
  public co.valrifen.android.ui.main.user_items.twofa.add.linkaccount.LinkAccountFragment target;

  public View backButtonView;

  public LinkAccountFragment_ViewBinding(final co.valrifen.android.ui.main.user_items.twofa.add.linkaccount.LinkAccountFragment target,
      View source) {
    this.target = target;

    View view;
    // The cast result is discarded, so the toolbar is only checked to be a Toolbar and is not
    // stored.
    Utils.castView(source.findViewById(R.id.link_account_toolbar), R.id.link_account_toolbar, "field 'toolbar'", Toolbar.class);
    // findRequiredView throws if the back button is missing from the layout.
    view = Utils.findRequiredView(source, R.id.link_account_back_btn, "method 'onBackPressed'");
    Utils.castView(view, R.id.link_account_back_btn, "field 'backButton'", ImageView.class);
    backButtonView = view;
    view.setOnClickListener(new DebouncingClickListener() {
      @Override
      public void onDebouncedClick() {
        target.onBackPressed();
      }
    });
    // These two are plain View fields, so they are assigned without a cast or type check.
    target.emptyUiView = source.findViewById(R.id.accounts_empty_ui);
    target.contentUiView = source.findViewById(R.id.accounts_content_ui);
    target.numberOfAccountsTextView = Utils.castView(source.findViewById(R.id.accounts_number_of_accounts_text_view), R.id.accounts_number_of_accounts_text_view, "field 'numberOfAccountsTextView'", TextView.class);
    target.contentUiRecyclerView = Utils.castView(source.findViewById(R.id.accounts_content_recycler), R.id.accounts_content_recycler, "field 'contentUiRecyclerView'", RecyclerView.class);
  }

  @Override
  public final void unbind() {
    LinkAccountFragment target = this.target;
    // Null after the first unbind(), so repeating the call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emptyUiView = null;
    target.contentUiView = null;
    target.numberOfAccountsTextView = null;
    target.contentUiRecyclerView = null;

    // The listener captures target, so it is removed to stop the button from keeping the fragment
    // reachable.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
