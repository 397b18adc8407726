/*
 * Holds the views of one account row for a RecyclerView, together with the context, router
 * callback and selection flag supplied by its creator. The plain fields are assigned first and
 * ButterKnife.bind runs last. The annotated view fields are therefore filled by the time
 * construction returns.
 */
package co.valrifen.android.ui.main.user_items.accounts.list;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import navigation.ActivityRouter;

public class AccountViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.account_item_image_view)
  public CircleImageView iconImageView;
  @BindView(R.id.account_item_folder_image_view)
  public CircleImageView folderImageView;
  @BindView(R.id.account_item_title_text_view)
  public TextView titleTextView;
  @BindView(R.id.account_item_username_text_view)
  public TextView usernameTextView;
  @BindView(R.id.account_item_archive_iv)
  public ImageView archiveIV;
  @BindView(R.id.account_item_sharing_text_view)
  public TextView sharingTextView;
  @BindView(R.id.account_item_divider)
  public View divider;

  public final ActivityRouter callback;
  public final Context context;

  public boolean selectionEnabled;

  public AccountViewHolder(@NonNull View itemView, @NonNull Context context,
      @NonNull ActivityRouter callback, boolean isSearch) {
    super(itemView);

    this.context = context;
    this.callback = callback;
    // selectionEnabled starts from the isSearch argument and is not final, so the holder's
    // selection mode can be switched later.
    this.selectionEnabled = isSearch;

    ButterKnife.bind(this, itemView);
  }
}
