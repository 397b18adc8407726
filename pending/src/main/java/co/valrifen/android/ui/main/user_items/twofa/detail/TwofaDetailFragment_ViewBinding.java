/*
 * Connects a TwofaDetailFragment's view fields and its two gesture handlers to the views of its
 * layout, and undoes both on unbind. Plain fields are looked up by ID and type-checked with
 * Utils.castView. The secret row and the edit button instead use Utils.findRequiredView, which
 * throws if the ID is absent, and listeners are set on both. unbind nulls target first, so a
 * second call throws, and then it clears the fields and removes both listeners.
 */
package co.valrifen.android.ui.main.user_items.twofa.detail;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

public class TwofaDetailFragment_ViewBinding implements Unbinder {

  public TwofaDetailFragment target;

  /**
   * Kept so that unbind can remove the long-click listener from the secret row.
   */
  public View longClickView;

  /**
   * Kept so that unbind can remove the click listener from the edit button.
   */
  public View clickView;

  public TwofaDetailFragment_ViewBinding(final TwofaDetailFragment target, View source) {
    this.target = target;
    int state = Utils.STATE;

    target.toolbar = Utils.castView(source.findViewById(R.id.twofa_detail_toolbar),
        R.id.twofa_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.castView(source.findViewById(R.id.twofa_detail_app_bar_layout),
        R.id.twofa_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = Utils.castView(
        source.findViewById(R.id.twofa_detail_collapsing_toolbar), R.id.twofa_detail_collapsing_toolbar,
        "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.twofaTabs = Utils.castView(source.findViewById(R.id.twofa_detail_tab_layout),
        R.id.twofa_detail_tab_layout, "field 'twofaTabs'", TabLayout.class);
    target.secretView = Utils.castView(source.findViewById(R.id.twofa_detail_name_text_view),
        R.id.twofa_detail_name_text_view, "field 'secretView'", TextView.class);

    View view = Utils.findRequiredView(source, R.id.twofa_detail_secret_layout,
        "method 'onTwofaLongClicked'");
    // The secret row is cast and checked but not stored on the fragment; only its view reference
    // is kept, for the listener.
    LinearLayout secretLayout = Utils.castView(view, R.id.twofa_detail_secret_layout,
        "field 'secretLayout'", LinearLayout.class);
    longClickView = view;
    // A long press on the secret row runs onTwofaLongClicked, which copies the shown code.
    view.setOnLongClickListener(new TwofaLongClickListener(target));

    target.nestedScrollView = Utils.castView(source.findViewById(R.id.twofa_detail_scroll),
        R.id.twofa_detail_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.twofaDetailViewPager = Utils.castView(source.findViewById(R.id.twofa_detail_view_pager),
        R.id.twofa_detail_view_pager, "field 'twofaDetailViewPager'", ViewPager.class);
    target.shareFab = Utils.castView(source.findViewById(R.id.twofa_detail_share_fab),
        R.id.twofa_detail_share_fab, "field 'shareFab'", FloatingActionButton.class);

    view = Utils.findRequiredView(source, R.id.twofa_detail_edit_btn, "method 'onEdit'");
    target.editButton = Utils.castView(view, R.id.twofa_detail_edit_btn, "field 'editButton'",
        Button.class);
    clickView = view;
    // Clicks go through TwofaEditClickListener, which debounces them before calling onEdit.
    view.setOnClickListener(new TwofaEditClickListener(target));
  }

  @Override
  public final void unbind() {
    TwofaDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.twofaTabs = null;
    target.secretView = null;
    target.nestedScrollView = null;
    target.twofaDetailViewPager = null;
    target.shareFab = null;
    target.editButton = null;

    // The listeners are removed so the views no longer hold the fragment after unbinding.
    longClickView.setOnLongClickListener(null);
    longClickView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
