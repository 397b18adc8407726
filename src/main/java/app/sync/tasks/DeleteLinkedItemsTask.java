/*
 * Removes a user item, together with the records tied to it by uuid, in one write transaction.
 * Those records are a personal 2FA entry, a workspace, a tag and a link, and each is deleted only
 * if found. Afterwards the first file reference is flagged deleted and upserted rather than
 * removed.
 */
package app.sync.tasks;

import app.model.FileReference;
import app.model.Tag;
import app.model.UserItem;
import app.model.UserLink;
import app.model.UserTwofa;
import app.model.Workspace;
import app.valrifen.presenter.RealmQueries;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;

public final class DeleteLinkedItemsTask implements Realm.Transaction {
	public final UserItem user;
	
	/**
	 * Matched as the 2FA entry's linkedItemUuid and as the userItem.uuid of the workspace, tag and
	 * link.
	 */
	public final String linkedItemUuid;
	
	public final FileReference[] items;
	
	public DeleteLinkedItemsTask(String linkedItemUuid, UserItem user, FileReference[] items) {
		this.linkedItemUuid = linkedItemUuid;
		this.user = user;
		this.items = items;
	}
	
	@Override
	public final void execute(Realm transaction) {
		RealmQuery query = transaction.where(UserTwofa.class);
		String linkedItemUuid = this.linkedItemUuid;
		query.equalTo("linkedItemUuid", linkedItemUuid);
		query.and();
		// Only a 2FA entry whose owning profile is personal matches; an entry under a company
		// profile stays.
		query.equalTo("userItem.profile.personal", Boolean.TRUE);
		UserTwofa twofa = (UserTwofa) query.findFirst();
		Workspace workspace = (Workspace) RealmQueries.queryWhereEqual(transaction, Workspace.class, "userItem.uuid", linkedItemUuid);
		Tag tag = (Tag) RealmQueries.queryWhereEqual(transaction, Tag.class, "userItem.uuid", linkedItemUuid);
		UserLink link = (UserLink) RealmQueries.queryWhereEqual(transaction, UserLink.class, "userItem.uuid", linkedItemUuid);
		// All four lookups finish before any deletion, so each null check reflects the state
		// before this task changed anything.
		if (tag != null) {
			RealmObject.deleteFromRealm(tag);
		}
		if (link != null) {
			RealmObject.deleteFromRealm(link);
		}
		if (workspace != null) {
			RealmObject.deleteFromRealm(workspace);
		}
		if (twofa != null) {
			RealmObject.deleteFromRealm(twofa);
		}
		RealmObject.deleteFromRealm(this.user);
		FileReference[] items = this.items;
		// The array must have at least one slot; a null first slot skips the flagging but the
		// deletions above still apply.
		FileReference first = items[0];
		if (first != null) {
			first.setDeleted(true);
			transaction.copyToRealmOrUpdate(items[0]);
		}
	}
}
