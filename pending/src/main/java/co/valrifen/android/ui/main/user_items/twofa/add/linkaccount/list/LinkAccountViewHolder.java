/*
 * Holds the views of one row in the link-account list for a RecyclerView adapter, together with a
 * context and an ActivityRouter passed in by its creator. ButterKnife.bind in the constructor
 * fills the annotated view fields through LinkAccountViewHolder_ViewBinding, so they can be used
 * once the constructor returns.
 */
package co.valrifen.android.ui.main.user_items.twofa.add.linkaccount.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import navigation.ActivityRouter;

public class LinkAccountViewHolder extends RecyclerView.ViewHolder {

  public final Context context;
  public final ActivityRouter listener;
  /**
   * Bound without a type check, so any view with this ID is accepted, and the field is null if the
   * row layout lacks it.
   */
  @BindView(R.id.account_item_divider)
  public View divider;
  @BindView(R.id.link_account_item_image_view)
  public CircleImageView iconImageView;
  @BindView(R.id.account_item_folder_image_view)
  public CircleImageView companyImageView;
  @BindView(R.id.account_item_title_text_view)
  public TextView titleTextView;
  @BindView(R.id.account_item_username_text_view)
  public TextView usernameTextView;

  public LinkAccountViewHolder(Context context, View itemView, ActivityRouter listener) {
    super(itemView);
    this.context = context;
    this.listener = listener;
    ButterKnife.bind(this, itemView);
  }
}
