/*
 * Writes a user item and its workspace in one write transaction. Some values come from fixed
 * inputs and some from optional keys in a JSON object. The item is marked not ready and given
 * account, timestamp, an optional privilege, display name, identities, visibility and enabled
 * flag, then upserted. The workspace receives account id, nickname, name, checksum, strength
 * position, icon and several JSON-derived fields, is optionally linked to the stored item, and is
 * upserted last.
 */
package app.sync.tasks;

import app.common.TextHelpers;
import app.model.DocumentMetadata;
import app.model.Identity;
import app.model.UserItem;
import app.model.Workspace;
import strength.PasswordStrengthChecker;
import io.realm.Realm;
import io.realm.RealmList;

import org.json.JSONObject;

import java.util.HashSet;
import java.util.Set;

public final class UserUpdateTransaction implements Realm.Transaction {
    public final DatabaseModel accountStore;
    public final UserItem userItem;
    public final DocumentMetadata account;
    public final JSONObject json;
    public final Workspace workspace;
    public final String accountId;
    public final String nickname;
    public final String checksum;
    public final String checksumSource;
    public final String icon;
    public final Set subItems;
    public final boolean enabled;
    public final boolean assignAccount;

    public UserUpdateTransaction(DatabaseModel accountStore, UserItem userItem, DocumentMetadata account, JSONObject json,
                                Workspace workspace, String accountId, String nickname, String checksum,
                                String checksumSource, String icon, HashSet subItems, boolean enabled,
                                boolean assignAccount) {
        this.accountStore = accountStore;
        this.userItem = userItem;
        this.account = account;
        this.json = json;
        this.workspace = workspace;
        this.accountId = accountId;
        this.nickname = nickname;
        this.checksum = checksum;
        this.checksumSource = checksumSource;
        this.icon = icon;
        this.subItems = subItems;
        this.enabled = enabled;
        this.assignAccount = assignAccount;
    }

    @Override
    public final void execute(Realm realm) {
        DatabaseModel accountStore = this.accountStore;
        UserItem userItem = this.userItem;
        if (userItem.getReady()) {
            userItem.setReady(false);
        }
        userItem.setAccount(this.account);
        userItem.setLastUpdated(System.currentTimeMillis());
        JSONObject json = this.json;
        // -1 doubles as the missing-key marker, so a privilegeId of -1 in the JSON counts as
        // absent and leaves the stored value.
        int privilegeId = json.optInt("privilegeId", -1);
        if (privilegeId != -1) {
            userItem.setPrivilegeId(privilegeId);
        }
        Workspace workspace = this.workspace;
        String accountId = this.accountId;
        workspace.setAccountId(accountId);
        workspace.setNickname(this.nickname);
        // The name is looked up from account, then accountName, then the upper-cased registrable
        // domain of accountId. The domain fallback is an argument, so it is computed whenever
        // account is absent, even if accountName exists.
        String accountName = json.optString("account", null);
        if (accountName == null) {
            accountName = json.optString("accountName",
                    TextHelpers.getRegistrableDomain(accountStore.getContext(), accountId).toUpperCase());
        }
        workspace.setNameWithLower(accountName);
        // The display name prefers nickname from the JSON over the account name resolved above;
        // the nickname input field is used only for the workspace.
        String displayName = json.optString("nickname", accountName);
        if (displayName != null) {
            userItem.setDisplayName(displayName);
        }
        String checksum = this.checksum;
        // A null checksum stores an empty string instead, so every run overwrites the stored
        // checksum.
        if (checksum != null) {
            workspace.setChecksum(checksum);
        } else {
            workspace.setChecksum("");
        }
        String checksumSource = this.checksumSource;
        // updateChecksum runs after the checksum was set above. The same source string is scored
        // by PasswordStrengthChecker, and the score is stored as the position.
        if (checksumSource != null) {
            workspace.updateChecksum(checksumSource);
            workspace.setPosition(new PasswordStrengthChecker().check(checksumSource).score);
        }
        String icon = this.icon;
        if (icon != null) {
            workspace.setIcon(icon);
        }
        String twoFactAuthToken = json.optString("twoFactAuthToken", null);
        if (twoFactAuthToken != null) {
            workspace.setDescription(twoFactAuthToken);
        }
        String otherPassword = json.optString("otherPassword", null);
        if (otherPassword != null) {
            workspace.setSlug(otherPassword);
        }
        // Uses the same -1 marker as privilegeId: a JSON accountType of -1 keeps the stored
        // version.
        int accountType = json.optInt("accountType", -1);
        if (accountType != -1) {
            workspace.setVersion(accountType);
        }
        // additionalInfo takes priority. Otherwise the note comes from additional_info; when
        // neither key exists, optString's fallback yields an empty string, which clears the note.
        String additionalInfo = json.optString("additionalInfo", null);
        if (additionalInfo != null) {
            workspace.setNote(additionalInfo);
        } else {
            String legacyInfo = json.optString("additional_info", json.optString("additional_info", ""));
            if (legacyInfo != null) {
                workspace.setNote(legacyInfo);
            }
        }
        // autoFill defaults to true, so the workspace is set active unless the JSON says false.
        workspace.setActive(json.optBoolean("autoFill", true));
        Set subItems = this.subItems;
        if (subItems != null) {
            RealmList<Identity> identities = new RealmList<>();
            for (Identity identity : (Set<Identity>) subItems) {
                identities.add(realm.copyToRealmOrUpdate(identity));
            }
            userItem.setSubItems(identities);
        }
        userItem.setHidden(false);
        userItem.setEnabled(this.enabled);
        // The workspace links to the managed result of this upsert, so the item must be saved
        // before the workspace is.
        UserItem savedItem = realm.copyToRealmOrUpdate(userItem);
        if (this.assignAccount) {
            workspace.assignAccount(savedItem);
        }
        realm.copyFromRealm(realm.copyToRealmOrUpdate(workspace));
    }
}
