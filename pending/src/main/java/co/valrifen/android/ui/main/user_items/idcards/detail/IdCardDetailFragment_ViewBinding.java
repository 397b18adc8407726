/*
 * Connects an IdCardDetailFragment to its inflated layout. The constructor looks up each view by
 * resource id, casts it to the field's type and stores it in the fragment, then wires the edit
 * button's clicks to the fragment's onEdit. unbind reverses this: it clears every field and
 * removes the click listener. A binding can be unbound only once.
 */
package co.valrifen.android.ui.main.user_items.idcards.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class IdCardDetailFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment whose fields get filled. unbind sets it to null, and that is how a second
   * unbind is detected.
   */
  public IdCardDetailFragment target;

  /**
   * Kept so unbind can still reach the edit button and detach its listener after the fragment's
   * own field has been cleared.
   */
  public View editButtonView;

  public IdCardDetailFragment_ViewBinding(IdCardDetailFragment target, View source) {
    this.target = target;

    View view;
    // This lookup is optional. findViewById may return null and castView passes null through, so a
    // layout without this id leaves toolbar null. A view of the wrong class makes castView throw
    // IllegalStateException naming the field.
    target.toolbar = Utils.castView(source.findViewById(R.id.id_card_detail_toolbar), R.id.id_card_detail_toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.castView(source.findViewById(R.id.id_card_detail_collapsing_toolbar), R.id.id_card_detail_collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.appBarLayout = Utils.castView(source.findViewById(R.id.id_card_detail_app_bar_layout), R.id.id_card_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.accountTabs = Utils.castView(source.findViewById(R.id.id_card_detail_tab_layout), R.id.id_card_detail_tab_layout, "field 'accountTabs'", TabLayout.class);
    target.countryIV = Utils.castView(source.findViewById(R.id.country_img), R.id.country_img, "field 'countryIV'", ImageView.class);
    target.typeTV = Utils.castView(source.findViewById(R.id.id_item_title_text_view), R.id.id_item_title_text_view, "field 'typeTV'", TextView.class);
    target.nicknameTV = Utils.castView(source.findViewById(R.id.id_item_username_text_view), R.id.id_item_username_text_view, "field 'nicknameTV'", TextView.class);
    target.issDateTV = Utils.castView(source.findViewById(R.id.id_iss_text_view), R.id.id_iss_text_view, "field 'issDateTV'", TextView.class);
    target.expDateTV = Utils.castView(source.findViewById(R.id.id_exp_text_view), R.id.id_exp_text_view, "field 'expDateTV'", TextView.class);
    target.imagesRV = Utils.castView(source.findViewById(R.id.id_card_image_pager), R.id.id_card_image_pager, "field 'imagesRV'", RecyclerView.class);
    target.nestedScrollView = Utils.castView(source.findViewById(R.id.id_card_detail_scroll), R.id.id_card_detail_scroll, "field 'nestedScrollView'", NestedScrollView.class);
    target.idCardDetailViewPager = Utils.castView(source.findViewById(R.id.id_card_detail_view_pager), R.id.id_card_detail_view_pager, "field 'idCardDetailViewPager'", ViewPager.class);
    target.shareFab = Utils.castView(source.findViewById(R.id.id_card_detail_share_fab), R.id.id_card_detail_share_fab, "field 'shareFab'", FloatingActionButton.class);
    // The edit button is required because a click handler is attached to it. findRequiredView
    // throws IllegalStateException here if the id is missing, rather than failing later on a
    // click.
    view = Utils.findRequiredView(source, R.id.id_card_detail_edit_btn, "method 'onEdit'");
    target.editButton = Utils.castView(view, R.id.id_card_detail_edit_btn, "field 'editButton'", Button.class);
    editButtonView = view;
    // The listener holds the fragment directly, so unbind has to remove it; otherwise a later
    // click could call onEdit on a fragment whose views are cleared.
    view.setOnClickListener(new EditClickListener(target));
    target.folderImageView = Utils.castView(source.findViewById(R.id.id_card_detail_folder_image), R.id.id_card_detail_folder_image, "field 'folderImageView'", CircleImageView.class);
  }

  @Override
  public void unbind() {
    IdCardDetailFragment target = this.target;
    // Reading target and nulling it first makes a repeated unbind throw immediately instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.appBarLayout = null;
    target.accountTabs = null;
    target.countryIV = null;
    target.typeTV = null;
    target.nicknameTV = null;
    target.issDateTV = null;
    target.expDateTV = null;
    target.imagesRV = null;
    target.nestedScrollView = null;
    target.idCardDetailViewPager = null;
    target.shareFab = null;
    target.editButton = null;
    target.folderImageView = null;

    // editButtonView is non-null here, because the constructor's required lookup either set it or
    // threw.
    editButtonView.setOnClickListener(null);
    editButtonView = null;
  }
}
