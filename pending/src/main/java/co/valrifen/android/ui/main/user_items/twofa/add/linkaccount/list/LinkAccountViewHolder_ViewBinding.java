/*
 * Fills the view fields of a LinkAccountViewHolder from a row view and clears them again on
 * unbind. The constructor looks up each ID under the source view and passes it to Utils.castView,
 * which throws an IllegalStateException naming the field when the view has another type. Views
 * with no holder field are looked up, cast and then dropped. unbind works only once, because it
 * nulls target first and throws if called again.
 */
package co.valrifen.android.ui.main.user_items.twofa.add.linkaccount.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class LinkAccountViewHolder_ViewBinding implements Unbinder {

  public LinkAccountViewHolder target;

  public LinkAccountViewHolder_ViewBinding(LinkAccountViewHolder target, View source) {
    this.target = target;
    int state = Utils.STATE;
    // Views without a matching field on the holder are still checked for presence and type.
    LinearLayout accountRowLayout = Utils.castView(source.findViewById(R.id.account_item_view),
        R.id.account_item_view, "field 'accountRowLayout'", LinearLayout.class);
    target.iconImageView = Utils.castView(source.findViewById(R.id.link_account_item_image_view),
        R.id.link_account_item_image_view, "field 'iconImageView'", CircleImageView.class);
    target.companyImageView = Utils.castView(source.findViewById(R.id.account_item_folder_image_view),
        R.id.account_item_folder_image_view, "field 'companyImageView'", CircleImageView.class);
    target.titleTextView = Utils.castView(source.findViewById(R.id.account_item_title_text_view),
        R.id.account_item_title_text_view, "field 'titleTextView'", TextView.class);
    target.usernameTextView = Utils.castView(source.findViewById(R.id.account_item_username_text_view),
        R.id.account_item_username_text_view, "field 'usernameTextView'", TextView.class);
    ImageView tagImageView = Utils.castView(source.findViewById(R.id.account_item_tag_image_view),
        R.id.account_item_tag_image_view, "field 'tagImageView'", ImageView.class);
    ImageView archiveIV = Utils.castView(source.findViewById(R.id.account_item_archive_iv),
        R.id.account_item_archive_iv, "field 'archiveIV'", ImageView.class);
    TextView sharingTextView = Utils.castView(source.findViewById(R.id.account_item_sharing_text_view),
        R.id.account_item_sharing_text_view, "field 'sharingTextView'", TextView.class);
    // The divider skips Utils.castView, so it takes whatever view carries this ID, or null.
    target.divider = source.findViewById(R.id.account_item_divider);
  }

  @Override
  public final void unbind() {
    LinkAccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the five views stored on the holder are cleared, because the views found as locals in
    // the constructor are never kept.
    target.iconImageView = null;
    target.companyImageView = null;
    target.titleTextView = null;
    target.usernameTextView = null;
    target.divider = null;
  }
}
