/*
 * Wires the views of the account detail layout into AccountDetailFragment's fields and attaches
 * the edit click handler, then undoes that wiring on unbind. The constructor runs once against an
 * inflated root view, writes each looked-up view into the fragment, and keeps the edit button in
 * editView so unbind can detach its listener. unbind must run at most once after construction; it
 * clears the fragment's fields and the listener so the views no longer reach the fragment.
 */
package co.valrifen.android.ui.main.user_items.accounts.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class AccountDetailFragment_ViewBinding implements Unbinder {

  /**
   * Fragment whose fields are filled; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  public AccountDetailFragment target;

  /**
   * The edit button is kept here so unbind can remove its click listener; the fragment's own
   * editButton field is nulled separately.
   */
  public View editView;

  public AccountDetailFragment_ViewBinding(final AccountDetailFragment target, View source) {
    this.target = target;

    // Views found with plain findViewById may be absent from the layout, and casting a null result
    // yields null; a present view of the wrong type throws with the field description in the
    // message.
    target.toolbar = Utils.castView(source.findViewById(R.id.account_detail_toolbar),
        R.id.account_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.appBarLayout = Utils.castView(source.findViewById(R.id.account_detail_app_bar_layout),
        R.id.account_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.collapsingToolbarLayout = ButterKnifeUtils
        .castView(source.findViewById(R.id.account_detail_collapsing_toolbar),
            R.id.account_detail_collapsing_toolbar, "field 'collapsingToolbarLayout'",
            CollapsingToolbarLayout.class);
    target.accountTabs = Utils.castView(source.findViewById(R.id.account_detail_tab_layout),
        R.id.account_detail_tab_layout, "field 'accountTabs'", TabLayout.class);
    target.iconView = ButterKnifeUtils
        .castView(source.findViewById(R.id.account_detail_icon_image_view),
            R.id.account_detail_icon_image_view, "field 'iconView'", ImageView.class);
    target.nameView = ButterKnifeUtils
        .castView(source.findViewById(R.id.account_detail_name_text_view),
            R.id.account_detail_name_text_view, "field 'nameView'", TextView.class);
    target.usernameView = ButterKnifeUtils
        .castView(source.findViewById(R.id.account_detail_username_text_view),
            R.id.account_detail_username_text_view, "field 'usernameView'", TextView.class);
    target.nestedScrollView = ButterKnifeUtils
        .castView(source.findViewById(R.id.account_detail_scroll), R.id.account_detail_scroll,
            "field 'nestedScrollView'", NestedScrollView.class);
    target.accountDetailViewPager = ButterKnifeUtils
        .castView(source.findViewById(R.id.account_detail_view_pager), R.id.account_detail_view_pager,
            "field 'accountDetailViewPager'", ViewPager.class);
    target.shareFab = Utils.castView(source.findViewById(R.id.account_detail_share_fab),
        R.id.account_detail_share_fab, "field 'shareFab'", FloatingActionButton.class);
    View view;
    // The edit button is looked up as required because a click handler is attached to it, so a
    // missing view throws IllegalStateException naming onEdit instead of leaving a null.
    view = Utils.findRequiredView(source, R.id.account_detail_edit_btn, "method 'onEdit'");
    target.editButton = Utils.castView(view, R.id.account_detail_edit_btn, "field 'editButton'",
        Button.class);
    editView = view;
    // The debouncing listener calls the fragment's onEdit and holds the fragment, so it must be
    // removed in unbind.
    view.setOnClickListener(new EditClickListener(target));
    target.label = Utils.castView(source.findViewById(R.id.account_detail_label),
        R.id.account_detail_label, "field 'label'", LinearLayout.class);
    target.labelTxt = Utils.castView(source.findViewById(R.id.account_detail_label_txt),
        R.id.account_detail_label_txt, "field 'labelTxt'", TextView.class);
    target.folderImageView = Utils.castView(source.findViewById(R.id.account_detail_folder_image),
        R.id.account_detail_folder_image, "field 'folderImageView'", CircleImageView.class);
  }

  @Override
  public final void unbind() {
    // Reads target into a local before clearing the field, so the rest of the method still reaches
    // the fragment while any later unbind call sees null and throws.
    AccountDetailFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Every view field set in the constructor is nulled, so the fragment keeps no references to
    // the old view hierarchy.
    target.toolbar = null;
    target.appBarLayout = null;
    target.collapsingToolbarLayout = null;
    target.accountTabs = null;
    target.iconView = null;
    target.nameView = null;
    target.usernameView = null;
    target.nestedScrollView = null;
    target.accountDetailViewPager = null;
    target.shareFab = null;
    target.editButton = null;
    target.label = null;
    target.labelTxt = null;
    target.folderImageView = null;

    // The listener is detached before editView is dropped; otherwise the button would still hold
    // the listener and, through it, the fragment.
    editView.setOnClickListener(null);
    editView = null;
  }
}
