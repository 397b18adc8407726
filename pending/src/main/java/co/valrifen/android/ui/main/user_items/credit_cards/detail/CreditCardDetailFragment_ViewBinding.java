/*
 * Looks up each view the credit card detail fragment uses in its inflated layout, stores it in the
 * fragment's fields, and sends edit button clicks to onEdit. The constructor does every lookup at
 * once, and unbind undoes them by nulling each field and removing the click listener.
 * ButterKnife.bind in the fragment's onViewCreated creates this binding, and the fragment's
 * onDestroyView calls unbind. Only the edit button must be present; the other views may be bound
 * as null.
 */
package co.valrifen.android.ui.main.user_items.credit_cards.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

import me.grantland.widget.AutofitTextView;

import butterknife.internal.Utils;

/**
 * Holds the view references for one fragment. The same instance must be unbound exactly once.
 */
public class CreditCardDetailFragment_ViewBinding implements Unbinder {

  /**
   * The fragment whose fields are filled. It is null once unbind has run, which is how a second
   * unbind is detected.
   */
  public CreditCardDetailFragment target;

  /**
   * Kept apart from target.editButton so unbind can still reach the button after it has nulled the
   * fragment's fields.
   */
  public View editButtonView;

  /**
   * source is the fragment's root view, and every lookup searches only within it.
   */
  public CreditCardDetailFragment_ViewBinding(CreditCardDetailFragment target,
      View source) {
    this.target = target;

    // Used only for the edit button, which is needed again after the cast so its click listener
    // can be set.
    View view;
    // Optional views use findViewById, which gives null when the id is absent from the layout.
    target.toolbar = Utils.castView(
        source.findViewById(R.id.credit_card_detail_toolbar),
        R.id.credit_card_detail_toolbar, "field 'toolbar'",
        Toolbar.class);
    target.collapsingToolbarLayout = Utils.castView(
        source.findViewById(R.id.credit_card_detail_collapsing_toolbar),
        R.id.credit_card_detail_collapsing_toolbar,
        "field 'collapsingToolbarLayout'",
        CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.castView(
        source.findViewById(R.id.credit_card_detail_app_bar_layout),
        R.id.credit_card_detail_app_bar_layout, "field 'appBarLayout'",
        AppBarLayout.class);
    target.accountTabs = Utils.castView(
        source.findViewById(R.id.credit_card_detail_tab_layout),
        R.id.credit_card_detail_tab_layout, "field 'accountTabs'",
        TabLayout.class);
    target.cardView = Utils.castView(
        source.findViewById(R.id.credit_card_item_card_view),
        R.id.credit_card_item_card_view, "field 'cardView'", CardView.class);
    target.cardTypeImageView = Utils.castView(
        source.findViewById(R.id.credit_card_item_image_view),
        R.id.credit_card_item_image_view,
        "field 'cardTypeImageView'", ImageView.class);
    target.cardNameView = Utils.castView(
        source.findViewById(R.id.credit_card_item_card_name),
        R.id.credit_card_item_card_name, "field 'cardNameView'", TextView.class);
    target.cardholderNameView = Utils.castView(
        source.findViewById(R.id.credit_card_item_cardholder_name),
        R.id.credit_card_item_cardholder_name,
        "field 'cardholderNameView'", TextView.class);
    // Cast like the others. A view of another class under this id fails the cast, with the
    // description string naming the field in the error.
    target.cardNumberView = Utils.castView(
        source.findViewById(R.id.credit_card_item_card_number),
        R.id.credit_card_item_card_number, "field 'cardNumberView'",
        AutofitTextView.class);
    target.expDateView = Utils.castView(
        source.findViewById(R.id.credit_card_item_exp),
        R.id.credit_card_item_exp, "field 'expDateView'", TextView.class);
    target.nestedScrollView = Utils.castView(
        source.findViewById(R.id.credit_card_detail_scroll),
        R.id.credit_card_detail_scroll, "field 'nestedScrollView'",
        NestedScrollView.class);
    // Only the pager reference is stored here. The fragment sets the adapter in onViewCreated
    // after binding returns.
    target.creditCardDetailViewPager = Utils.castView(
        source.findViewById(R.id.credit_card_detail_view_pager),
        R.id.credit_card_detail_view_pager,
        "field 'creditCardDetailViewPager'", ViewPager.class);
    target.shareFab = Utils.castView(
        source.findViewById(R.id.credit_card_detail_share_fab),
        R.id.credit_card_detail_share_fab, "field 'shareFab'", FloatingActionButton.class);
    // The edit button is required because a click listener is attached to it right away. A layout
    // without it fails here rather than later.
    view = Utils.findRequiredView(source, R.id.credit_card_detail_edit_btn, "method 'onEdit'");
    // The same object as editButtonView. The cast only checks that it is a Button.
    target.editButton = Utils.castView(view, R.id.credit_card_detail_edit_btn,
        "field 'editButton'", Button.class);
    editButtonView = view;
    // Clicks go through EditClickListener to onEdit.
    view.setOnClickListener(new EditClickListener(target));
    target.folderImageView = Utils.castView(
        source.findViewById(R.id.credit_card_item_folder_image_view),
        R.id.credit_card_item_folder_image_view,
        "field 'folderImageView'", ImageView.class);
    // label is the sharing text view that showPendingState and the SetSharingLabelAction path
    // write to.
    target.label = Utils.castView(
        source.findViewById(R.id.credit_card_item_sharing_text_view),
        R.id.credit_card_item_sharing_text_view, "field 'label'", TextView.class);
  }

  @Override
  public final void unbind() {
    // Read into a local first so the fields below can still be cleared after this.target is set to
    // null.
    CreditCardDetailFragment target = this.target;
    // A second unbind throws instead of silently clearing again.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that any repeated call hits the check above.
    this.target = null;

    // After unbind, every bound field on the fragment reads null until the next bind.
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.accountTabs = null;
    target.cardView = null;
    target.cardTypeImageView = null;
    target.cardNameView = null;
    target.cardholderNameView = null;
    target.cardNumberView = null;
    target.expDateView = null;
    target.nestedScrollView = null;
    target.creditCardDetailViewPager = null;
    target.shareFab = null;
    target.editButton = null;
    target.folderImageView = null;
    target.label = null;

    // Removing the listener stops the button from keeping the fragment reachable after unbind.
    editButtonView.setOnClickListener(null);
    // Cleared last because the setOnClickListener call above still needs it.
    editButtonView = null;
  }
}
