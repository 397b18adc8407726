package co.valrifen.android.ui.main.user_items.twofa.add.linkaccount.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.hdodenhof.circleimageview.CircleImageView;

import navigation.ActivityRouter;

/**
 * Row holder for a link-account list entry. The binding class sets every view field below except
 * context and listener, and clears only the view fields on unbind.
 */
public class LinkAccountViewHolder extends RecyclerView.ViewHolder {

  public final Context context;
  public final ActivityRouter listener;
  @BindView
  public View divider;
  @BindView
  public CircleImageView iconImageView;
  @BindView
  public CircleImageView companyImageView;
  @BindView
  public TextView titleTextView;
  @BindView
  public TextView usernameTextView;

  public LinkAccountViewHolder(Context context, View itemView, ActivityRouter listener) {
    super(itemView);
    this.context = context;
    this.listener = listener;
    // Context and router stay fixed for the holder's lifetime.
    ButterKnife.bind(this, itemView);
  }
}
