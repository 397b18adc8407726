/*
 * Updates a user item and its user link in one write transaction. The item gets privilege, name,
 * account, enabled flag, visibility and a timestamp, and is upserted. The link is then optionally
 * bound to the stored item, titled with the same display name and upserted.
 */
package app.sync.tasks;

import app.model.DocumentMetadata;
import app.model.UserItem;
import app.model.UserLink;
import io.realm.Realm;

public final class GroupUpdateTransaction implements Realm.Transaction {

    public final UserItem userItem;
    public final int privilegeId;
    public final String displayName;
    public final DocumentMetadata account;
    public final boolean enabled;
    public final boolean assignUser;
    public final UserLink link;
    public final String description;

    public GroupUpdateTransaction(UserItem userItem, int privilegeId, String displayName, DocumentMetadata account, boolean enabled, boolean assignUser, UserLink link, String description) {
        this.userItem = userItem;
        this.privilegeId = privilegeId;
        this.displayName = displayName;
        this.account = account;
        this.enabled = enabled;
        this.assignUser = assignUser;
        this.link = link;
        this.description = description;
    }

    @Override
    public final void execute(Realm realm) {
        UserItem item = this.userItem;
        item.setPrivilegeId(this.privilegeId);
        String displayName = this.displayName;
        item.setDisplayName(displayName);
        item.setAccount(this.account);
        item.setHidden(false);
        item.setEnabled(this.enabled);
        item.setLastUpdated(System.currentTimeMillis());
        UserItem savedItem = realm.copyToRealmOrUpdate(item);
        UserLink link = this.link;
        if (this.assignUser) {
            // Binding uses the managed copy from the upsert, so the link points at the stored row.
            link.bindUser(savedItem);
        }
        // The title is always overwritten with displayName, even when it is null; only the
        // description is skipped when null.
        link.setTitle(displayName);
        String description = this.description;
        if (description != null) {
            link.setDescription(description);
        }
        realm.copyFromRealm(realm.copyToRealmOrUpdate(link));
    }
}
