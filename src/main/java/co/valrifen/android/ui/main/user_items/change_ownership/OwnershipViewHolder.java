/*
 * Wraps a single row view for a RecyclerView and adds no state of its own.
 */
package co.valrifen.android.ui.main.user_items.change_ownership;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class OwnershipViewHolder extends RecyclerView.ViewHolder {


  protected OwnershipViewHolder(View itemView) {
    super(itemView);
  }

}
