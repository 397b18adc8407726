/*
 * Describes one share of a vault item between two users and converts it to sync JSON or to a
 * Transfer Realm record. toRealmShare resolves the shared item and both users by uuid in the open
 * Realm and decides which user becomes the target and which the source. VaultItem calls it
 * directly for each share while building a UserItem.
 */
package app.vault.sync;

import app.model.Transfer;
import app.model.User;
import app.model.UserItem;

import app.jwt.JwtClaims;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmModel;

import org.json.JSONException;
import org.json.JSONObject;

public final class Share implements SyncItem {
    public String uuid;
    public int privilegeId;
    public int status;
    public long lastUpdated;
    public String itemUuid;
    public String userUuid;
    public int accountType;
    public String ownerUuid;

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("uuid", uuid);
        json.put("privilegeId", privilegeId);
        json.put("status", status);
        json.put("lastUpdated", lastUpdated);
        json.put("itemUuid", itemUuid);
        json.put("userUuid", userUuid);
        json.put("accountType", accountType);
        json.put("ownerUuid", ownerUuid);
        return json;
    }

    @Override
    public final long getLastUpdated() {
        return lastUpdated;
    }

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        return toRealmShare(realm, userPreferences);
    }

    public final Transfer toRealmShare(Realm realm, UserPreferences userPreferences) {
        Transfer share = new Transfer();
        share.itemUuid = this.uuid;
        share.priority = this.privilegeId;
        share.retries = this.status;
        share.timestamp = this.lastUpdated;
        // findFirst returns null when no UserItem has this uuid; VaultItem then sets content to
        // the item it is building.
        UserItem item = realm.where(UserItem.class).equalTo("uuid", itemUuid).findFirst();
        share.content = item;

        User targetUser = realm.where(User.class).equalTo("uuid", userUuid).findFirst();
        User originUser = realm.where(User.class).equalTo("uuid", ownerUuid).findFirst();

        // When the current user owns the share and the recipient exists locally, the recipient
        // becomes the target and the owner the source.
        if (targetUser != null && userPreferences.getUserUuid().equalsIgnoreCase(ownerUuid)) {
            share.targetItem = targetUser;
            share.sourceItem = originUser;
        }
        // This runs only when the first branch did not, and it assigns the same pair. Both ends
        // are therefore set whenever the owner exists locally or the first condition held, and
        // both stay null otherwise.
        if (share.targetItem == null && originUser != null) {
            share.sourceItem = originUser;
            share.targetItem = targetUser;
        }
        return share;
    }

    @Override
    public final String getUuid() {
        return uuid;
    }
}
