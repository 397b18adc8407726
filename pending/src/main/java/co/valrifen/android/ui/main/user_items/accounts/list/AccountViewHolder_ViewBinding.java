/*
 * Fills the annotated view fields of an AccountViewHolder from its item view and clears them again
 * in unbind. Each lookup uses findViewById, so a layout lacking an id leaves that holder field
 * null rather than failing the bind. Utils.castView casts each found view to the declared class,
 * and the field label is used only when reporting a view of the wrong type.
 */
package co.valrifen.android.ui.main.user_items.accounts.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import butterknife.internal.Utils;

public class AccountViewHolder_ViewBinding implements Unbinder {

  public AccountViewHolder target;

  public AccountViewHolder_ViewBinding(AccountViewHolder target, View source) {
    // The holder is kept for unbind; once unbind clears it, a second call throws.
    this.target = target;
    // the value is not used
    int marker = Utils.marker;

    LinearLayout accountRowLayout = Utils.castView(source.findViewById(R.id.account_item_view), R.id.account_item_view, "field 'accountRowLayout'", LinearLayout.class);
    target.iconImageView = Utils.castView(source.findViewById(R.id.account_item_image_view), R.id.account_item_image_view, "field 'iconImageView'", CircleImageView.class);
    target.folderImageView = Utils.castView(source.findViewById(R.id.account_item_folder_image_view), R.id.account_item_folder_image_view, "field 'folderImageView'", CircleImageView.class);
    target.titleTextView = Utils.castView(source.findViewById(R.id.account_item_title_text_view), R.id.account_item_title_text_view, "field 'titleTextView'", TextView.class);
    target.usernameTextView = Utils.castView(source.findViewById(R.id.account_item_username_text_view), R.id.account_item_username_text_view, "field 'usernameTextView'", TextView.class);
    ImageView tagImageView = Utils.castView(source.findViewById(R.id.account_item_tag_image_view), R.id.account_item_tag_image_view, "field 'tagImageView'", ImageView.class);
    target.archiveIV = Utils.castView(source.findViewById(R.id.account_item_archive_iv), R.id.account_item_archive_iv, "field 'archiveIV'", ImageView.class);
    target.sharingTextView = Utils.castView(source.findViewById(R.id.account_item_sharing_text_view), R.id.account_item_sharing_text_view, "field 'sharingTextView'", TextView.class);
    // divider is declared as a plain View, so it is stored exactly as findViewById returns it,
    // without a cast and including null.
    target.divider = source.findViewById(R.id.account_item_divider);
  }

  /**
   * Clears target before the holder's seven view fields, so the binding can be unbound only once.
   */
  @Override
  public final void unbind() {
    AccountViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iconImageView = null;
    target.folderImageView = null;
    target.titleTextView = null;
    target.usernameTextView = null;
    target.archiveIV = null;
    target.sharingTextView = null;
    target.divider = null;
  }
}
