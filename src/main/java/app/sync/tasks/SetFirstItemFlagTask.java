/*
 * Flags the first file reference as deleted and upserts it rather than removing it; the array must
 * hold a non-null object in slot 0.
 */
package app.sync.tasks;

import app.model.FileReference;

import io.realm.Realm;

public final class SetFirstItemFlagTask implements Realm.Transaction {
	public final FileReference[] items;
	
	public SetFirstItemFlagTask(FileReference[] items) {
		this.items = items;
	}
	
	@Override
	public final void execute(Realm transaction) {
		FileReference[] items = this.items;
		items[0].setDeleted(true);
		transaction.copyToRealmOrUpdate(items[0]);
	}
}
