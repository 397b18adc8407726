/*
 * Renames a user item and its link in one write transaction. The item's display name and the
 * link's title both take the uuid field, and the link's description takes name. A detached copy of
 * the saved link goes back through slot 0 of results.
 */
package app.sync.tasks;

import app.model.UserItem;
import app.model.UserLink;

import io.realm.Realm;

public final class UpdateLinkedItemTask implements Realm.Transaction {
	public final UserItem item;
	
	public final String uuid;
	
	public final UserLink linkedItem;
	
	public final String name;
	
	public final UserLink[] results;
	
	public UpdateLinkedItemTask(UserItem item, String uuid, UserLink linkedItem, String name, UserLink[] results) {
		this.item = item;
		this.uuid = uuid;
		this.linkedItem = linkedItem;
		this.name = name;
		this.results = results;
	}
	
	@Override
	public final void execute(Realm transaction) {
		UserItem item = this.item;
		String uuid = this.uuid;
		item.setDisplayName(uuid);
		// Only the item is stamped with the current time; the link keeps its own timestamp.
		item.setLastUpdated(System.currentTimeMillis());
		transaction.copyToRealmOrUpdate(item);
		UserLink linked = this.linkedItem;
		linked.setTitle(uuid);
		linked.setDescription(this.name);
		UserLink managedLink = transaction.copyFromRealm(transaction.copyToRealmOrUpdate(linked));
		this.results[0] = managedLink;
	}
}
