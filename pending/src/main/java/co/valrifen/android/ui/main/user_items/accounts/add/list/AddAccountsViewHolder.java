/*
 * Holds one row of the add-accounts RecyclerView list. ButterKnife.bind in the constructor fills
 * the card, icon, title and URL fields from the row view, so they are ready as soon as the holder
 * exists.
 */
package co.valrifen.android.ui.main.user_items.accounts.add.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jumpcloud.pwm.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

import rj.ActivityRouter;

class AddAccountsViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.add_account_item_view) public CardView cardView;
  @BindView(R.id.add_account_item_image_view) public CircleImageView iconView;
  @BindView(R.id.add_account_item_title_text_view) public TextView titleView;
  @BindView(R.id.add_account_item_url_text_view) public TextView urlView;
  /**
   * Both this and listener are stored exactly as passed and are never read inside this class.
   */
  public final Context context;
  public final ActivityRouter listener;

  public AddAccountsViewHolder(Context context, View view,
      ActivityRouter listener) {
    super(view);
    this.listener = listener;
    this.context = context;
    ButterKnife.bind(this, view);
  }
}
