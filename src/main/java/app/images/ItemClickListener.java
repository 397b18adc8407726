/*
 * Click listener tying one list item to its view holder; each click reports that item to the
 * holder's listener, whichever view was clicked.
 */
package app.images;

import android.view.View;

public final class ItemClickListener implements View.OnClickListener {
	public final ListItem item;

	public final ItemListAdapter.ItemViewHolder holder;

	public ItemClickListener(ItemListAdapter.ItemViewHolder holder, ListItem item) {
		this.holder = holder;
		this.item = item;
	}

	@Override
	public final void onClick(View view) {
		holder.listener.onItemClick(item);
	}
}
