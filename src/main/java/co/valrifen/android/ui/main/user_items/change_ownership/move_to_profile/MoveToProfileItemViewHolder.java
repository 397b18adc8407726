package co.valrifen.android.ui.main.user_items.change_ownership.move_to_profile;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class MoveToProfileItemViewHolder extends RecyclerView.ViewHolder {

  /**
   * Only subclasses or this package can construct it, with the row view that the caller inflated.
   */
  protected MoveToProfileItemViewHolder(View itemView) {
    super(itemView);
  }
}
