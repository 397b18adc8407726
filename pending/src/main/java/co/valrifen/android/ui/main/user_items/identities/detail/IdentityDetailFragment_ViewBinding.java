/*
 * Binds the views of the identity detail layout to fields of an IdentityDetailFragment, wires the
 * edit button, and clears everything again in unbind. The constructor looks up each view by id in
 * the source view and stores it on the target through Utils.castView. Only the edit button goes
 * through findRequiredView, which fails when the id is absent. The other lookups go through plain
 * findViewById. The edit button is also kept in editButtonView so that unbind can remove the
 * listener set here. unbind may run only once per binding, and a second call throws
 * IllegalStateException.
 */
package co.valrifen.android.ui.main.user_items.identities.detail;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class IdentityDetailFragment_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind, so a null value means the bindings have already
     * been cleared.
     */
    public IdentityDetailFragment target;

    /**
     * Kept apart from target.editButton because that field is nulled first, and this reference is
     * still needed to detach the click listener.
     */
    public View editButtonView;

    public IdentityDetailFragment_ViewBinding(final IdentityDetailFragment target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.castView(source.findViewById(R.id.identity_detail_toolbar), R.id.identity_detail_toolbar, "field 'toolbar'", Toolbar.class);
        target.collapsingToolbarLayout = Utils.castView(source.findViewById(R.id.identity_detail_collapsing_toolbar), R.id.identity_detail_collapsing_toolbar, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
        target.appBarLayout = Utils.castView(source.findViewById(R.id.identity_detail_app_bar_layout), R.id.identity_detail_app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
        target.accountTabs = Utils.castView(source.findViewById(R.id.identity_detail_tab_layout), R.id.identity_detail_tab_layout, "field 'accountTabs'", TabLayout.class);
        target.countryIV = Utils.castView(source.findViewById(R.id.country_img), R.id.country_img, "field 'countryIV'", ImageView.class);
        target.nicknameTV = Utils.castView(source.findViewById(R.id.identity_nickname_text_view), R.id.identity_nickname_text_view, "field 'nicknameTV'", TextView.class);
        target.addressTV = Utils.castView(source.findViewById(R.id.identity_address_text_view), R.id.identity_address_text_view, "field 'addressTV'", TextView.class);
        target.nestedScrollView = Utils.castView(source.findViewById(R.id.identity_detail_scroll), R.id.identity_detail_scroll, "field 'nestedScrollView'", NestedScrollView.class);
        target.identityDetailViewPager = Utils.castView(source.findViewById(R.id.identity_detail_view_pager), R.id.identity_detail_view_pager, "field 'identityDetailViewPager'", ViewPager.class);
        // The description names the onEdit method, and it appears in the error raised when the
        // required view is missing.
        view = Utils.findRequiredView(source, R.id.identity_detail_edit_btn, "method 'onEdit'");
        target.editButton = Utils.castView(view, R.id.identity_detail_edit_btn, "field 'editButton'", Button.class);
        editButtonView = view;
        // EditClickListener holds the target and calls its onEdit on each accepted tap.
        view.setOnClickListener(new EditClickListener(target));
        target.folderImage = Utils.castView(source.findViewById(R.id.identity_detail_folder_image), R.id.identity_detail_folder_image, "field 'folderImage'", CircleImageView.class);
    }

    @Override
    public void unbind() {
        IdentityDetailFragment target = this.target;
        // Reading and checking the local copy first turns a second unbind into an exception rather
        // than a series of silent null writes.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.collapsingToolbarLayout = null;
        target.appBarLayout = null;
        target.accountTabs = null;
        target.countryIV = null;
        target.nicknameTV = null;
        target.addressTV = null;
        target.nestedScrollView = null;
        target.identityDetailViewPager = null;
        target.editButton = null;
        target.folderImage = null;

        // Removing the listener drops the EditClickListener and, with it, its reference to the
        // fragment.
        editButtonView.setOnClickListener(null);
        editButtonView = null;

    }
}
