/*
 * Deferred task that passes the captured item's title and name, with the holder's icon view, to
 * the holder's image loader. Both are fixed at construction, so a rebound holder still gets this
 * item.
 */
package app.images;

public final class ImageLoadRunnable implements Runnable {
	public final ListItem request;

	public final ItemListAdapter.ItemViewHolder holder;

	public ImageLoadRunnable(ItemListAdapter.ItemViewHolder holder, ListItem request) {
		this.holder = holder;
		this.request = request;
	}

	@Override
	public final void run() {
		ItemListAdapter.ItemViewHolder holder = this.holder;
		holder.imageLoader.displayImageWithFallback(holder.binding.icon, request.title, request.name);
	}
}
