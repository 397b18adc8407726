/*
 * Writes one account update in a single write transaction. The user item gets its privilege, name,
 * account, enabled flag and a fresh timestamp, is marked visible and not ready, and is upserted.
 * The tag is then optionally linked to the stored item, given whichever optional fields are
 * non-null, and upserted as well. Every input is captured in final fields at construction, so one
 * instance carries exactly one update, and a null string means the tag keeps its current value.
 */
package app.sync.tasks;

import app.common.TextHelpers;
import app.model.DocumentMetadata;
import app.model.Tag;
import app.model.UserItem;
import io.realm.Realm;

public final class AccountUpdateTransaction implements Realm.Transaction {

    public final UserItem userItem;
    public final int privilegeId;
    public final String displayName;
    public final DocumentMetadata account;
    public final boolean enabled;
    public final boolean assignAccount;
    public final Tag tag;
    public final String iconKey;
    public final String valueAndHash;
    public final String title;
    public final String category;
    public final String[] colors;
    public final String subtitle;
    public final Realm realm;

    /**
     * realmQueries is kept apart from the Realm that execute receives; it is used only to make a
     * detached copy of the saved tag.
     */
    public AccountUpdateTransaction(UserItem userItem, int privilegeId, String displayName, DocumentMetadata account, boolean enabled, boolean assignAccount,
                          Tag tag, String iconKey, String valueAndHash, String title, String category,
                          String[] colors, String subtitle, Realm realmQueries) {
        this.userItem = userItem;
        this.privilegeId = privilegeId;
        this.displayName = displayName;
        this.account = account;
        this.enabled = enabled;
        this.assignAccount = assignAccount;
        this.tag = tag;
        this.iconKey = iconKey;
        this.valueAndHash = valueAndHash;
        this.title = title;
        this.category = category;
        this.colors = colors;
        this.subtitle = subtitle;
        this.realm = realmQueries;
    }

    @Override
    public final void execute(Realm realmQuery) {
        UserItem item = this.userItem;
        // Clearing ready only when it is set still leaves ready false in every case after this
        // step.
        if (item.getReady()) {
            item.setReady(false);
        }
        item.setPrivilegeId(this.privilegeId);
        item.setDisplayName(this.displayName);
        item.setAccount(this.account);
        item.setHidden(false);
        item.setEnabled(this.enabled);
        item.setLastUpdated(System.currentTimeMillis());
        // The tag is linked to the managed object returned here, not to the unmanaged input, so
        // the link refers to the stored row.
        UserItem savedItem = realmQuery.copyToRealmOrUpdate(item);
        Tag tag = this.tag;
        if (this.assignAccount) {
            tag.assignAccount(savedItem);
        }
        String iconKey = this.iconKey;
        if (iconKey != null) {
            tag.setIconKey(iconKey);
        }
        String valueAndHash = this.valueAndHash;
        if (valueAndHash != null) {
            tag.setValueAndHash(valueAndHash);
        }
        String title = this.title;
        if (title != null) {
            tag.setTitle(title);
        }
        String category = this.category;
        if (category != null) {
            tag.setCategory(category);
        }
        String[] colors = this.colors;
        // colors must hold at least one element. A null or blank first entry leaves the tag's
        // color untouched. The expanded value is written back into the caller's array, so the
        // caller sees it after execute.
        if (TextHelpers.isNotBlank(colors[0])) {
            // a two-letter value is expanded before it is stored
            if (colors[0].length() == 2) {
                colors[0] = TextHelpers.prefixWithCountryCode(colors[0]);
            }
            tag.setColor(colors[0]);
        }
        String subtitle = this.subtitle;
        if (subtitle != null) {
            tag.setSubtitle(subtitle);
        }
        Tag savedTag = realmQuery.copyToRealmOrUpdate(tag);
        this.realm.copyFromRealm(savedTag);
    }
}
