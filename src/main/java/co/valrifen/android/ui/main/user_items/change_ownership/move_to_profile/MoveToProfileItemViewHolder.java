package co.valrifen.android.ui.main.user_items.change_ownership.move_to_profile;

import androidx.recyclerview.widget.RecyclerView;

public class MoveToProfileItemViewHolder extends RecyclerView.ViewHolder {

  /**
   * Only subclasses or this package can construct it, and it supplies no item view of its own.
   */
  protected MoveToProfileItemViewHolder() {
    super(null);
  }
}
