/*
 * Represents a login entry (credentials, websites, password history and an optional two-factor
 * link) and converts it between sync JSON and a Workspace Realm record. toRealmObject builds the
 * shared UserItem via VaultItem and attaches it to the Workspace. It then turns each website into
 * a KeyValuePair and each history entry into a Session, both keyed by fresh random UUIDs. toJson
 * extends the base JSON, looks up a matching UserTwofa in the open Realm, and appends websites and
 * password history as arrays.
 */
package app.vault.sync;

import app.model.UserItem;
import app.model.UserTwofa;
import app.model.Workspace;
import app.model.KeyValuePair;
import app.model.Session;

import app.jwt.JwtClaims;
import app.preferences.UserPreferences;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmModel;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class LoginItem extends VaultItem {

     /**
      * Raw list of PasswordHistoryEntry objects; both conversions cast it to that element type.
      */
     public ArrayList passwords;
     /**
      * Raw list of website strings, kept in the same order in the Realm list and in the JSON
      * array.
      */
     public ArrayList websites;
     public String accountName;
     public String password;
     public String username;
     public String passwordHash;
     public String itemHash;
     public int strength;
     public String twoFactAuthToken;
     public String url;
     public int accountId;
     public boolean autoFill;

    @Override
    public final RealmModel toRealmObject(Realm realm, JwtClaims jwtClaims, UserPreferences userPreferences) {
        Workspace workspace = new Workspace();
        workspace.assignAccount((UserItem) super.toRealmObject(realm, jwtClaims, userPreferences));
        workspace.nickname = this.username;
        // The password is stored through updateChecksum rather than a direct field write.
        workspace.updateChecksum(this.password);
        workspace.description = this.twoFactAuthToken;
        workspace.setNameWithLower(this.accountName);
        workspace.accountId = this.url;
        workspace.active = this.autoFill;
        workspace.note = additionalInfo;
        workspace.setPosition(this.strength);
        workspace.icon = this.itemHash;
        RealmList<KeyValuePair> items = new RealmList<KeyValuePair>();
        for (String website : (ArrayList<String>) this.websites) {
            KeyValuePair keyValuePair = new KeyValuePair();
            // proxy instances need extra set-up before use
            if (keyValuePair instanceof RealmObjectProxy) {
                ((RealmObjectProxy) keyValuePair).realm$injectObjectContext();
            }
            // A new random key is generated on every conversion, so converting the same login
            // twice yields different keys for the same websites.
            keyValuePair.key = UUID.randomUUID().toString();
            keyValuePair.value = website;
            items.add(keyValuePair);
        }
        workspace.items = items;

        RealmList<Session> members = new RealmList<Session>();
        for (PasswordHistoryEntry passwordHistoryEntry : (ArrayList<PasswordHistoryEntry>) this.passwords) {
            Session session = new Session();
            session.expiresAt = passwordHistoryEntry.lastUpdated;
            session.userId = passwordHistoryEntry.text;
            // This matches PasswordHistoryEntry.toRealmObject: each history entry gets a fresh
            // random session id on each conversion.
            session.sessionId = UUID.randomUUID().toString();
            members.add(session);
        }
        workspace.members = members;
        return workspace;
    }

    @Override
    public final JSONObject toJson(Realm realm, JwtClaims claims) throws JSONException {
        JSONObject itemJson = super.toJson(realm, claims);
        // 1 tags this JSON as a login entry.
        itemJson.put("accountType", 1);
        itemJson.put("username", this.username);
        itemJson.put("password", this.password);
        itemJson.put("twoFactAuthToken", this.twoFactAuthToken);
        itemJson.put("accountName", this.accountName);
        itemJson.put("url", this.url);
        itemJson.put("autoFill", this.autoFill);
        itemJson.put("accountId", this.accountId);
        itemJson.put("itemHash", this.itemHash);
        itemJson.put("strength", this.strength);
        itemJson.put("passwordHash", this.passwordHash);

        // Finds the first UserTwofa whose authToken equals this login's token and whose
        // linkedItemUuid is this item's uuid.
        RealmQuery<UserTwofa> query = realm.where(UserTwofa.class);
        query.equalTo("authToken", this.twoFactAuthToken);
        query.and();
        query.equalTo("linkedItemUuid", this.uuid);
        UserTwofa userTwofa = query.findFirst();

        // user2faUuid is always written. It stays an empty string unless a linked record was
        // found, claims are present and the scope type is anything other than item (compared
        // case-insensitively). Only then is the full twofa object added, and putOpt skips the key
        // if toJson returns null.
        String userTwofaUuid = "";
        if (userTwofa != null && claims != null && !claims.scope.getType().equalsIgnoreCase("item")) {
            userTwofaUuid = userTwofa.getTwofaUuid();
            itemJson.putOpt("twofa", userTwofa.toJson());
        }
        itemJson.put("user2faUuid", userTwofaUuid);

        JSONArray jsonWebsites = new JSONArray();
        for (String website : (ArrayList<String>) this.websites) {
            jsonWebsites.put(website);
        }
        itemJson.put("websites", jsonWebsites);

        JSONArray jsonPasswordHistory = new JSONArray();
        for (PasswordHistoryEntry passwordHistoryEntry : (ArrayList<PasswordHistoryEntry>) this.passwords) {
            jsonPasswordHistory.put(passwordHistoryEntry.toJson(realm, claims));
        }
        itemJson.put("passwords", jsonPasswordHistory);
        return itemJson;
    }

    public LoginItem(UserItem realmObj, UserPreferences userPreferences) {
        super(realmObj, userPreferences);
    }

    public LoginItem(JSONObject jsonObject) throws JSONException {
        super(jsonObject);
    }
}
